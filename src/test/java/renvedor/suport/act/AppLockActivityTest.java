/*
 * Enters four wrong PINs on the lock screen and checks three things: the camera activity is
 * started exactly once, for result with request code 999; the lock screen finishes; and the
 * locked-package list is left as it was. The PIN and a snapshot setting go into default
 * preferences, and the locked package into MyAppLockService's static fields, before the activity
 * is built.
 */
package renvedor.suport.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import carol.applock.myphotoapplock.AppLockCameraView;
import carol.applock.myphotoapplock.R;

@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {

	@Test
	public void fourthWrongPinWithSnapshotsOnOpensTheCameraOnce() {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("password", "4807")
				.putInt("snapshotss", 0).commit();
		MyAppLockService.lockedPackages = new ArrayList(Arrays.asList("com.whatsapp"));
		MyAppLockService.lockedPackage = "com.whatsapp";
		// AsyncTasks started while the activity is set up wait on this executor until runAll, and
		// idling the main looper afterwards delivers their results before any key is pressed.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		// Each attempt is four presses of ib_one, so every attempt differs from the stored 4807.
		for (int wrong = 0; wrong < 4; wrong++)
			for (int key = 0; key < 4; key++)
				activity.findViewById(R.id.ib_one).performClick();

		ShadowActivity shadow = shadowOf(activity);
		// The single launch is recorded both in the for-result queue and in the plain started
		// queue, and the null read after it shows that no second activity was started.
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(AppLockCameraView.class.getName(), camera.intent.getComponent().getClassName());
		assertEquals(999, camera.requestCode);
		assertEquals(AppLockCameraView.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertNull(shadow.getNextStartedActivity());
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("com.whatsapp"), MyAppLockService.lockedPackages);
	}
}
