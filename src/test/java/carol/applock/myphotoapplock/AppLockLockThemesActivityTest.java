/*
 * Checks the theme picker: its grid holds ten themes, and a click opens that theme's preview for a
 * result. Only an OK answer stores the clicked position as lock_theme and closes the picker; a
 * cancel shows a toast and stores nothing.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLockLockThemesActivityTest {

	@Test
	public void storesTheThemeWhosePreviewAnswersOk() {
		AppLockLockThemesActivity themes = Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(themes);
		GridView grid = (GridView) themes.findViewById(R.id.gridView1);
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals("Heart Lock", ((AppLockState) grid.getAdapter().getItem(3)).title);

		// Position 3 is the Heart Lock, and its preview is marked as a new theme with the
		// isnewtheme extra.
		grid.performItemClick(null, 3, 3);
		IntentForResult preview = shadowOf(themes).getNextStartedActivityForResult();
		assertEquals(AppLockHeart_Activity.class.getName(), preview.intent.getComponent().getClassName());
		assertTrue(preview.intent.getBooleanExtra("isnewtheme", false));
		// After a cancel the picker stays open, so the next click can start another preview.
		shadowOf(themes).receiveResult(preview.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Canceled!! new Lock Not applied.", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.contains("lock_theme"));
		assertFalse(themes.isFinishing());

		// The stored value is the grid position, 5, even though the preview class is AppLockThem6.
		grid.performItemClick(null, 5, 5);
		preview = shadowOf(themes).getNextStartedActivityForResult();
		assertEquals(AppLockThem6.class.getName(), preview.intent.getComponent().getClassName());
		shadowOf(themes).receiveResult(preview.intent, Activity.RESULT_OK, null);
		assertEquals(5, prefs.getInt("lock_theme", -1));
		assertEquals("Theme Applied", ShadowToast.getTextOfLatestToast());
		assertTrue(themes.isFinishing());

		// The back button opens the main screen, even after the picker has finished.
		themes.findViewById(R.id.theme_back).performClick();
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(),
				shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
	}
}
