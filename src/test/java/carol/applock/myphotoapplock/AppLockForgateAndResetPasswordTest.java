/*
 * Covers two settings paths. In the first, the reset button reaches the question screen, which
 * must refuse answers that differ from the stored one. In the second, the change-password row must
 * choose the pattern setup screen when the stored theme is a pattern theme.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import carol.viyu.lockpattern.SetLockPatternActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the forgot/reset screens that the theme tests (PinThemeJobs, AppLockTileThemesTest)
 * don't take: a wrong or empty answer, and changing a pattern theme from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockForgateAndResetPasswordTest {

	@Test
	public void resetRefusesAnEmptyOrWrongAnswer() {
		// Stores the question and the answer Rex for theme 0, so the stored answer is known.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lock_theme", 0).putString("question", "First pet?").putString("answer", "Rex").commit();
		AppLockForgateAndResetPassword forgot = Robolectric.buildActivity(AppLockForgateAndResetPassword.class).setup().get();
		forgot.findViewById(R.id.reset).performClick();
		Intent question = shadowOf(forgot).getNextStartedActivity();
		// The reset button must pass isFromReset_round_reset as true to the question screen.
		assertEquals(true, question.getBooleanExtra("isFromReset_round_reset", false));

		AppLockByQuestionAnswerActivity ask = Robolectric.buildActivity(AppLockByQuestionAnswerActivity.class, question).setup().get();
		assertEquals("First pet?", ((TextView) ask.findViewById(R.id.question)).getText().toString());
		EditText answer = (EditText) ask.findViewById(R.id.answer);
		// An empty answer and Tom both differ from Rex, so each must show the toast and start
		// nothing.
		for (String wrong : new String[] { "", "Tom" }) {
			answer.setText(wrong);
			ask.findViewById(R.id.next).performClick();
			assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity also consumes the intent it returns, so each pass checks only
			// the click it made.
			assertNull(shadowOf(ask).getNextStartedActivity());
		}
	}

	@Test
	public void settingsRowOpensTheSetPatternScreenForAPatternTheme() {
		// lock_theme 8 is served by AppLockLockPatternVerify in the watcher's LOCK_SCREENS.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lock_theme", 8).commit();
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.lncp).performClick();
		assertEquals(SetLockPatternActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
