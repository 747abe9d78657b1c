/*
 * Checks the settings screen: its toggles start from the stored preferences, and each row opens
 * its screen. Turning the home lock on starts the watcher service and opens a dialog that leads to
 * the system's set-password screen.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLockSettingTest {

	/**
	 * Returns the class name of the activity that the given one started next. It fails with a
	 * NullPointerException when nothing was started.
	 */
	static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsStoredTogglesAndOpensEachRow() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A snapshotss of 0 shows the snapshot toggle as checked. tbHomeLock_check is left unset,
		// so the home lock toggle starts off.
		prefs.edit().putBoolean("newapp", true).putInt("snapshotss", 0).putBoolean("invisiblePattern", true)
				.putInt("lock_theme", 1).commit();
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();

		assertTrue(((ToggleButton) settings.findViewById(R.id.tbnewApp)).isChecked());
		assertTrue(((ToggleButton) settings.findViewById(R.id.tbsnapPt)).isChecked());
		assertTrue(((ToggleButton) settings.findViewById(R.id.invisiblePatt)).isChecked());
		assertFalse(((ToggleButton) settings.findViewById(R.id.tbHomeLock)).isChecked());

		settings.findViewById(R.id.lndb).performClick();
		assertEquals(AppLockDefaultBackground.class.getName(), next(settings));
		settings.findViewById(R.id.lnsnap).performClick();
		assertEquals(AppLockSnapGallary.class.getName(), next(settings));
		settings.findViewById(R.id.lnhl).performClick();
		// The lnhl row starts no activity.
		assertNull(shadowOf(settings).getNextStartedActivity());

		// home lock on: the service starts and the device-password dialog opens
		settings.findViewById(R.id.tbHomeLock).performClick();
		assertTrue(prefs.getBoolean("tbHomeLock_check", false));
		assertEquals(AppLockMyHomeLockService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's button1 starts the SET_NEW_PASSWORD action and dismisses the dialog.
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(settings).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());

		settings.findViewById(R.id.lncp).performClick();
		// With lock_theme stored as 1, the lncp row opens AppLockLockActivity_WithoutRound.
		assertEquals(AppLockLockActivity_WithoutRound.class.getName(), next(settings));
		settings.findViewById(R.id.bach_se).performClick();
		// bach_se opens the main screen and finishes the settings screen.
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(), next(settings));
		assertTrue(settings.isFinishing());
	}
}
