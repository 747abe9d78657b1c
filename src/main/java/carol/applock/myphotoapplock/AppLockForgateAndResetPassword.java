/*
 * Reads lock_theme into the static themeIndex at creation and hands this activity to both button
 * listeners, which can then use preferences and editor. themeIndex is 0 when no theme was saved,
 * and being static it keeps the last value read after this screen closes.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * The forgot-passcode screen of every lock screen: forget (change the passcode in the current
 * theme) or reset it by the security question.
 */
public class AppLockForgateAndResetPassword extends Activity {

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/** The stored lock_theme, read by the two button listeners. */
	static int themeIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgate_and_reset_password);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		themeIndex = preferences.getInt("lock_theme", 0);
		findViewById(R.id.forget).setOnClickListener(new ForgetPasswordClickListener(this));
		findViewById(R.id.reset).setOnClickListener(new ResetPasswordClickListener(this));
	}
}
