/*
 * Checks the line-pattern unlock. With theme 8, the starter asks VerifyLockPatternActivity for a
 * result, a correct pattern unlocks, and four wrong ones start the snapshot camera. The
 * invisible-pattern setting turns stealth drawing on and off. Stored patterns are saved through
 * LockPatternUtils in the same one-char-per-cell form that the set screen writes.
 */
package carol.viyu.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import carol.applock.myphotoapplock.AppLockCameraView;
import carol.applock.myphotoapplock.AppLockSetting;
import carol.applock.myphotoapplock.AppLockStarterActivity;
import carol.applock.myphotoapplock.AppLockWhatsAppFakeMainActivity;
import carol.applock.myphotoapplock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VerifyLockPatternActivityTest {

	@Test
	public void starterAsksForTheLinePatternAndWrongOnesLeadToTheSnapshot() {
		Context context = RuntimeEnvironment.getApplication();
		// Theme 8 routes the starter to the pattern check; snapshotss 0 is the setting under which
		// the camera is expected.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("lock_theme", 8).putInt("snapshotss", 0).commit();
		// The stored pattern is cells 0, 4, 8, 5, one char per cell.
		LockPatternUtils.saveStoredPattern(context, new String(new byte[] { 0, 4, 8, 5 }));
		AppLockStarterActivity starter = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();
		ShadowActivity.IntentForResult check = shadowOf(starter).getNextStartedActivityForResult();
		// The check is started for a result with request code 7.
		assertEquals(7, check.requestCode);

		VerifyLockPatternActivity verify = Robolectric.buildActivity(VerifyLockPatternActivity.class, check.intent).setup().get();
		LockPatternView view = (LockPatternView) verify.findViewById(R.id.lock_pattern_view);
		TextView tip = (TextView) verify.findViewById(R.id.tip_textview);
		assertEquals("Conform Pattern !!!", tip.getText().toString());
		PatternTouches.draw(view, 0, 4);
		// 0,4,8,7 shares the first three cells but ends wrong, so the screen stays open with its
		// error text.
		PatternTouches.draw(view, 0, 4, 8, 7);
		assertEquals("Wromg Pattern!!!", tip.getText().toString());
		assertFalse(verify.isFinishing());
		PatternTouches.draw(view, 0, 4, 8, 5);
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
		// The verify result is handed back by hand; on RESULT_OK the starter opens the fake main
		// screen.
		shadowOf(starter).receiveResult(check.intent, Activity.RESULT_OK, null);
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(), shadowOf(starter).getNextStartedActivity().getComponent().getClassName());

		// A fresh check, built without an intent, receives four wrong patterns in a row.
		verify = Robolectric.buildActivity(VerifyLockPatternActivity.class).setup().get();
		view = (LockPatternView) verify.findViewById(R.id.lock_pattern_view);
		for (int i = 0; i < 4; i++)
			PatternTouches.draw(view, 0, 1, 2, 5);
		// The fourth wrong try starts AppLockCameraView for a result with request code 999 and
		// finishes the check.
		ShadowActivity.IntentForResult snapshot = shadowOf(verify).getNextStartedActivityForResult();
		assertEquals(AppLockCameraView.class.getName(), snapshot.intent.getComponent().getClassName());
		assertEquals(999, snapshot.requestCode);
		assertTrue(verify.isFinishing());
	}

	@Test
	public void invisiblePatternToggleHidesThePathAndTheHiddenPatternStillUnlocks() {
		LockPatternUtils.saveStoredPattern(RuntimeEnvironment.getApplication(), new String(new byte[] { 2, 4, 6, 7 }));
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		// One click stores invisiblePattern as true.
		settings.findViewById(R.id.invisiblePatt).performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("invisiblePattern", false));

		VerifyLockPatternActivity verify = Robolectric.buildActivity(VerifyLockPatternActivity.class).setup().get();
		LockPatternView view = (LockPatternView) verify.findViewById(R.id.lock_pattern_view);
		// The new check reads the setting into stealthMode, and a hidden pattern still unlocks.
		assertTrue(view.stealthMode);
		PatternTouches.draw(view, 2, 4, 6, 7);
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

		// A second click turns the setting back off, and a later check draws visibly.
		settings.findViewById(R.id.invisiblePatt).performClick();
		verify = Robolectric.buildActivity(VerifyLockPatternActivity.class).setup().get();
		assertFalse(((LockPatternView) verify.findViewById(R.id.lock_pattern_view)).stealthMode);
	}
}
