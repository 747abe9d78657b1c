/*
 * Checks dot and line pattern screens against the pattern stored through LockPatternUtils, with
 * strokes drawn through the PatternTouches helper. The first test routes the starter with theme 9
 * to the dot verifier. Only the exact stored sequence sets RESULT_OK, and passing that result back
 * to the starter opens the main menu. The second test uses the static
 * MyAppLockService.lockedPackages set and the current lockedPackage. A correct pattern on either
 * locked-app screen removes just the current package and finishes that screen.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import carol.viyu.lockpattern.LockPatternUtils;
import carol.viyu.lockpattern.LockpatternDotView;
import carol.viyu.lockpattern.PatternTouches;
import renvedor.suport.act.MyAppLockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppLockVerifyLockPatternDotTest {

	@Test
	public void starterAsksForTheDotPatternAndOnlyTheRightOneOpens() {
		Context context = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("lock_theme", 9).commit();
		// The stored pattern is built from the same values that the last draw call passes, so only
		// that stroke matches.
		LockPatternUtils.saveStoredPattern(context, new String(new byte[] { 3, 4, 5, 8 }));
		AppLockStarterActivity starter = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();
		ShadowActivity.IntentForResult check = shadowOf(starter).getNextStartedActivityForResult();
		assertEquals(AppLockVerifyLockPatternDot.class.getName(), check.intent.getComponent().getClassName());

		AppLockVerifyLockPatternDot verify = Robolectric.buildActivity(AppLockVerifyLockPatternDot.class, check.intent).setup().get();
		LockpatternDotView view = (LockpatternDotView) verify.findViewById(R.id.lock_pattern_view);
		// A short stroke and a wrong four-dot stroke both leave the verifier open with no result.
		PatternTouches.draw(view, 3, 4);
		PatternTouches.draw(view, 3, 4, 5, 2);
		assertFalse(verify.isFinishing());
		PatternTouches.draw(view, 3, 4, 5, 8);
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
		// Returning OK under the intent the starter started for a result is what makes the starter
		// open the main menu.
		shadowOf(starter).receiveResult(check.intent, Activity.RESULT_OK, null);
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(), shadowOf(starter).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lockedAppScreensReleaseTheAppOnlyForTheRightPattern() {
		LockPatternUtils.saveStoredPattern(RuntimeEnvironment.getApplication(), new String(new byte[] { 1, 4, 7, 8 }));
		MyAppLockService.lockedPackages.add("com.example.mail");
		MyAppLockService.lockedPackages.add("com.example.chat");
		// lockedPackage picks which entry of the set the next screen releases; both packages start
		// out locked.
		MyAppLockService.lockedPackage = "com.example.chat";

		AppLockLockPatternDot dot = Robolectric.buildActivity(AppLockLockPatternDot.class).setup().get();
		PatternTouches.draw(dot.findViewById(R.id.lock_pattern_view), 1, 4, 7, 6);
		assertTrue(MyAppLockService.lockedPackages.contains("com.example.chat"));
		PatternTouches.draw(dot.findViewById(R.id.lock_pattern_view), 1, 4, 7, 8);
		// The right pattern removes only the current package; com.example.mail stays in the set
		// for the line screen below.
		assertFalse(MyAppLockService.lockedPackages.contains("com.example.chat"));
		assertTrue(dot.isFinishing());

		// Set before the line screen is built, so that screen releases mail rather than chat.
		MyAppLockService.lockedPackage = "com.example.mail";
		AppLockLockPatternVerify line = Robolectric.buildActivity(AppLockLockPatternVerify.class).setup().get();
		// A three-dot prefix of the right pattern is rejected like any other wrong pattern.
		PatternTouches.draw(line.findViewById(R.id.lock_pattern_view), 1, 4, 7);
		assertTrue(MyAppLockService.lockedPackages.contains("com.example.mail"));
		PatternTouches.draw(line.findViewById(R.id.lock_pattern_view), 1, 4, 7, 8);
		assertFalse(MyAppLockService.lockedPackages.contains("com.example.mail"));
		assertTrue(line.isFinishing());
	}
}
