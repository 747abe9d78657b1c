/*
 * Walks theme 9, the dot pattern lock, through the theme picker twice. A cancelled preview leaves
 * lock_theme at its default. A pattern that is drawn, confirmed and saved applies theme 9 once the
 * picker gets the preview's result.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import carol.viyu.lockpattern.LockpatternDotView;
import carol.viyu.lockpattern.PatternTouches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppLockPatternLockWithBlackDotTest {

	@Test
	public void theme9CancelKeepsTheThemeAndADrawnConfirmedDotPatternAppliesIt() {
		AppLockLockThemesActivity themes = Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get();
		themes.onItemClick(null, null, 9, 9);
		ShadowActivity.IntentForResult started = shadowOf(themes).getNextStartedActivityForResult();
		AppLockPatternLockWithBlackDot cancelled = Robolectric.buildActivity(AppLockPatternLockWithBlackDot.class, started.intent).setup().get();
		cancelled.findViewById(R.id.cancel_btn).performClick();
		// The preview's own result code is handed to the picker, so the test follows whatever code
		// the cancel button set.
		shadowOf(themes).receiveResult(started.intent, shadowOf(cancelled).getResultCode(), null);
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(themes).getInt("lock_theme", 0));

		themes.onItemClick(null, null, 9, 9);
		started = shadowOf(themes).getNextStartedActivityForResult();
		assertEquals(AppLockLockThemesActivity.requestBlackDot, started.requestCode);
		AppLockPatternLockWithBlackDot activity = Robolectric.buildActivity(AppLockPatternLockWithBlackDot.class, started.intent).setup().get();
		LockpatternDotView view = (LockpatternDotView) activity.findViewById(R.id.lock_pattern_view);
		TextView tip = (TextView) activity.findViewById(R.id.tip_textview);
		// Three cells are rejected with a tip; four cells are accepted.
		PatternTouches.draw(view, 6, 4, 2);
		assertEquals("Connect at least 4 dots. Try again", tip.getText().toString());
		PatternTouches.draw(view, 6, 4, 2, 5);
		activity.findViewById(R.id.next).performClick();
		// Next moves on to confirmation. There a draw that differs in its last cell is rejected,
		// and the first pattern must be drawn again before saving.
		PatternTouches.draw(view, 6, 4, 2, 1);
		assertEquals("Patterns differ. Try again", tip.getText().toString());
		PatternTouches.draw(view, 6, 4, 2, 5);
		activity.findViewById(R.id.process_btn).performClick();

		// The saved value is built from the same cell numbers as the confirmed draw, in the same
		// order.
		assertEquals(new String(new byte[] { 6, 4, 2, 5 }), activity.getSharedPreferences("PreferencesLockPattern", Context.MODE_PRIVATE)
				.getString("KeyLockPattern", null));
		assertTrue(activity.isFinishing());
		shadowOf(themes).receiveResult(started.intent, shadowOf(activity).getResultCode(), null);
		assertEquals(9, PreferenceManager.getDefaultSharedPreferences(themes).getInt("lock_theme", 0));
	}
}
