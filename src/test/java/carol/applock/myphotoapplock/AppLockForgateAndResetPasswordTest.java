package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import carol.viyu.lockpattern.SetLockPatternActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot PIN from a lock screen, forget, reset by the security question, change from settings. */
@RunWith(RobolectricTestRunner.class)
public class AppLockForgateAndResetPasswordTest {

	static final int[] KEYS = { R.id.ib_zero, R.id.ib_one, R.id.ib_two, R.id.ib_three, R.id.ib_four,
			R.id.ib_five, R.id.ib_six, R.id.ib_seven, R.id.ib_eight, R.id.ib_nine };

	SharedPreferences prefs;

	@Before
	public void storePinAndQuestion() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("password", "1234").putString("question", "First pet?")
				.putString("answer", "Rex").commit();
	}

	static void type(Activity lock, String digits) {
		for (char c : digits.toCharArray()) {
			lock.findViewById(KEYS[c - '0']).performClick();
		}
	}

	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	@Test
	public void forgotButtonOfEachFamilyOpensTheForgotScreen() {
		Class[] screens = { AppLockLockActivity_Round.class, AppLockHeart_Activity.class, AppLockThem6.class };
		for (Class screen : screens) {
			Activity lock = (Activity) Robolectric.buildActivity(screen, new Intent().putExtra("doOpenAct", true)).setup().get();
			lock.findViewById(R.id.setting).performClick();
			assertEquals(screen.getName(), AppLockForgateAndResetPassword.class.getName(),
					shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void forgetChangesThePinInTheCurrentTheme() {
		prefs.edit().putInt("lock_theme", 1).commit();
		AppLockForgateAndResetPassword forgot = Robolectric.buildActivity(AppLockForgateAndResetPassword.class).setup().get();
		forgot.findViewById(R.id.forget).performClick();
		assertTrue(prefs.getBoolean("forgatePass", false));

		AppLockLockActivity_WithoutRound lock = follow(forgot, AppLockLockActivity_WithoutRound.class);
		assertTrue(lock.getIntent().getBooleanExtra("isfromchange_pass", false));
		type(lock, "1234");
		type(lock, "5678");
		type(lock, "5678");
		AppLockQuestionActivity question = follow(lock, AppLockQuestionActivity.class);
		((EditText) question.findViewById(R.id.question)).setText("First pet?");
		((EditText) question.findViewById(R.id.answer)).setText("Rex");
		question.findViewById(R.id.next).performClick();
		assertEquals("5678", prefs.getString("password", null));
	}

	@Test
	public void resetByTheRightAnswerOnlyMakesTheNextDigitsThePin() {
		prefs.edit().putInt("lock_theme", 0).commit();
		AppLockForgateAndResetPassword forgot = Robolectric.buildActivity(AppLockForgateAndResetPassword.class).setup().get();
		forgot.findViewById(R.id.reset).performClick();
		assertTrue(prefs.getBoolean("resetPasscode", false));

		AppLockByQuestionAnswerActivity ask = follow(forgot, AppLockByQuestionAnswerActivity.class);
		assertEquals("First pet?", ((android.widget.TextView) ask.findViewById(R.id.question)).getText().toString());
		EditText answer = (EditText) ask.findViewById(R.id.answer);
		answer.setText("");
		ask.findViewById(R.id.next).performClick();
		answer.setText("Tom");
		ask.findViewById(R.id.next).performClick();
		assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ask).getNextStartedActivity());

		answer.setText("rex");
		ask.findViewById(R.id.next).performClick();
		AppLockLockActivity_Round lock = follow(ask, AppLockLockActivity_Round.class);
		assertTrue(lock.getIntent().getBooleanExtra("isFromReset_round_reset", false));
		type(lock, "9012");
		assertEquals("9012", prefs.getString("password", null));
		assertFalse(prefs.getBoolean("resetPasscode", true));
	}

	@Test
	public void settingsRowOpensTheCurrentThemeToChangeThePin() {
		prefs.edit().putInt("lock_theme", 2).commit();
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.lncp).performClick();
		Intent change = shadowOf(settings).getNextStartedActivity();
		assertEquals(AppLockNew_Face_Theme_Activity.class.getName(), change.getComponent().getClassName());
		assertTrue(change.getBooleanExtra("isfromchange_pass", false));

		prefs.edit().putInt("lock_theme", 8).commit();
		settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.lncp).performClick();
		assertEquals(SetLockPatternActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
