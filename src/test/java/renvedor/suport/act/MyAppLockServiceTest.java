/*
 * Starts MyAppLockService with lock theme 3 stored and one package in AppLockDatabase, then feeds
 * foreground events into Robolectric's usage-stats shadow. A foreground event for an unlocked app
 * must start nothing. One for the locked app must start the theme-3 lock screen and set
 * lockedPackage, and no second launch may follow.
 */
package renvedor.suport.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import carol.applock.myphotoapplock.AppLockApplock3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class MyAppLockServiceTest {

	@Test
	public void lockedAppBroughtToFrontOpensTheLockScreenOfTheStoredTheme() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lock_theme", 3).commit();
		new AppLockDatabase(app).addLockedApp("com.example.bank", 1);
		MyAppLockService.unlockRequested = true;
		ShadowUsageStatsManager usage = shadowOf(
				(UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
		ServiceController<MyAppLockService> service = Robolectric.buildService(MyAppLockService.class)
				.create().startCommand(0, 1);
		try {
			// Events are stamped before now, the bank one later than the notes one, so bank is the
			// latest app moved to the front.
			long now = System.currentTimeMillis();
			usage.addEvent("com.example.notes", now - 2000, UsageEvents.Event.MOVE_TO_FOREGROUND);
			// Waits use real time, giving the running service time to see the new event.
			Thread.sleep(1200);
			assertNull(shadowOf(app).getNextStartedActivity());

			usage.addEvent("com.example.bank", now - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
			Intent lock = null;
			// Up to 40 polls of 50 ms, two seconds in all.
			for (int i = 0; i < 40 && lock == null; i++) {
				Thread.sleep(50);
				lock = shadowOf(app).getNextStartedActivity();
			}
			assertEquals(AppLockApplock3.class.getName(), lock.getComponent().getClassName());
			assertEquals("com.example.bank", MyAppLockService.lockedPackage);
			Thread.sleep(1200);
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			// In finally, so a failed assertion does not leave the service running.
			service.destroy();
		}
	}
}
