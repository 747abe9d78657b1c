/*
 * Runs a polling loop for the service that compares the foreground package with a shared locked
 * list and launches the themed lock screen. It reads and writes static fields of MyAppLockService,
 * which ToggleCheckListener also changes. The loop stops when keepRunning turns false or the
 * thread is interrupted.
 */
package renvedor.suport.act;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import carol.applock.myphotoapplock.AppLockApplock2;
import carol.applock.myphotoapplock.AppLockApplock3;
import carol.applock.myphotoapplock.AppLockApplock4;
import carol.applock.myphotoapplock.AppLockApplock5;
import carol.applock.myphotoapplock.AppLockApplock6;
import carol.applock.myphotoapplock.AppLockApplock7;
import carol.applock.myphotoapplock.AppLockApplockActivity1;
import carol.applock.myphotoapplock.AppLockLockPatternDot;
import carol.applock.myphotoapplock.AppLockLockPatternVerify;

/**
 * The service's watch loop. Every half second while watching, it finds the app in front; when a
 * package of lockedPackages has just come to the front, it sets lockedPackage and opens the
 * app-lock screen of lockTheme, which removes the package from the list on the right PIN or
 * pattern. unlockRequested reloads the list and the theme from the store and treats the app in
 * front as new.
 */
class LockWatchRunnable implements Runnable {

	/** The app-lock screen of each lock_theme. */
	static final Class[] LOCK_SCREENS = { AppLockApplockActivity1.class, AppLockActivity.class,
			AppLockApplock2.class, AppLockApplock3.class, AppLockApplock4.class, AppLockApplock5.class,
			AppLockApplock6.class, AppLockApplock7.class, AppLockLockPatternVerify.class,
			AppLockLockPatternDot.class };

	final MyAppLockService service;
	/**
	 * Remembers the previous foreground package, so one arrival triggers one lock screen rather
	 * than one for every half-second poll.
	 */
	String lastPackage;

	LockWatchRunnable(MyAppLockService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.keepRunning) {
			if (MyAppLockService.unlockRequested) {
				// The reload runs before the watch check, so a fresh list and theme apply on this
				// same pass.
				MyAppLockService.lockedPackages = new AppLockItemTracker(service).loadLockedApps();
				MyAppLockService.lockTheme = service.prefs.getInt("lock_theme", 0);
				MyAppLockService.unlockRequested = false;
				// Clearing lastPackage makes the app now in front count as newly arrived, so it is
				// locked again if it is still listed.
				lastPackage = null;
			}
			if (MyAppLockService.watching) {
				String front = foregroundPackage();
				// Example: with lockedPackages holding com.whatsapp, a front of com.whatsapp after
				// the launcher starts the lock screen, and the next poll sees the same package and
				// starts nothing. The service's own package is skipped, so its lock screen never
				// locks itself.
				if (front != null && !front.equals(lastPackage) && !front.equals(service.ownPackage)
						&& MyAppLockService.lockedPackages.contains(front)) {
					MyAppLockService.lockedPackage = front;
					// lockTheme indexes LOCK_SCREENS, so it must lie between 0 and 9.
					Intent lock = new Intent(service, LOCK_SCREENS[MyAppLockService.lockTheme]);
					// NEW_TASK is needed because the start comes from a service rather than an
					// activity.
					lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					service.startActivity(lock);
				}
				// A null result keeps the previous package, so a poll with no recent event does
				// not re-arm the lock for the same app.
				if (front != null)
					lastPackage = front;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// An interrupt ends the loop for good rather than resuming it.
				return;
			}
		}
	}

	/** The package of the last activity brought to the front in the past minute, or null. */
	@SuppressWarnings("deprecation")
	String foregroundPackage() {
		// Below API 22 the top task is read directly. From API 22 on, the usage events are scanned
		// instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
			return service.activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
		UsageStatsManager usage = (UsageStatsManager) service
				.getSystemService(Context.USAGE_STATS_SERVICE);
		long now = System.currentTimeMillis();
		UsageEvents events = usage.queryEvents(now - 60000, now);
		UsageEvents.Event event = new UsageEvents.Event();
		String front = null;
		// Each later MOVE_TO_FOREGROUND overwrites front, so the event read last wins. A window
		// with no such event gives null.
		while (events.getNextEvent(event))
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
				front = event.getPackageName();
		return front;
	}
}
