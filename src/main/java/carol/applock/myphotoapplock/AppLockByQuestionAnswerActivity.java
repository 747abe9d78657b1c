/*
 * Shows the saved "question" preference and leaves the answer to QuestionAnswerClickListener,
 * which is given this whole activity and so has its preferences and answerField at hand.
 * themeScreens turns a lock_theme index into the screen to open: index 3 is AppLockHeart_Activity
 * and index 4 is Round_Round_Activity.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import carol.viyu.lockpattern.SetLockPatternActivity;

/**
 * Asks the stored security question; the right answer opens the current theme's lock screen with
 * the reset extra it was sent, so the next passcode typed there becomes the passcode.
 */
public class AppLockByQuestionAnswerActivity extends Activity {

	/** The lock screen of each lock_theme; the pattern themes 8 and 9 set a new pattern. */
	static final Class[] themeScreens = { AppLockLockActivity_Round.class,
			AppLockLockActivity_WithoutRound.class, AppLockNew_Face_Theme_Activity.class,
			AppLockHeart_Activity.class, Round_Round_Activity.class, AppLockThem6.class,
			AppLockTheme7.class, AppLockTheme8.class, SetLockPatternActivity.class,
			AppLockPatternLockWithBlackDot.class };

	SharedPreferences preferences;
	EditText answerField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_by_question_answer);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		((TextView) findViewById(R.id.question)).setText(preferences.getString("question", ""));
		answerField = (EditText) findViewById(R.id.answer);
		// Attached last, after preferences and answerField are set, so a click never finds them
		// null.
		findViewById(R.id.next).setOnClickListener(new QuestionAnswerClickListener(this));
	}
}
