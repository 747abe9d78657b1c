/*
 * Service whose static fields hold the lock state shared with the app list and the screen
 * receiver: the locked package names, the watch thread, the watching and unlockRequested flags,
 * and the lock theme. onCreate reads lock_theme from the default preferences and starts a thread
 * running a LockWatchRunnable given this service. Each start command sets watching. onDestroy
 * clears keepRunning and the thread reference, then stops watching.
 */
package renvedor.suport.act;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class MyAppLockService extends Service {

	public static ArrayList lockedPackages = new ArrayList();
	public static Thread watchThread;
	public static boolean unlockRequested = false;
	public static boolean watching = false;
	public static int lockTheme;
	public static String lockedPackage;

	SharedPreferences prefs;

	SharedPreferences.Editor editor;
	Intent serviceIntent;
	String ownPackage;
	ActivityManager activityManager;
	public boolean keepRunning = true;
	private String logTag = "main";

	public void startWatching() {
		watching = true;
	}

	void stopWatching() {
		watching = false;
		stopForeground(true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = prefs.edit();

		lockTheme = prefs.getInt("lock_theme", 0);

		activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ownPackage = getApplicationContext().getPackageName();

		watchThread = new Thread(new LockWatchRunnable(this));
		watchThread.start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {

		if (watchThread != null) {

			keepRunning = false;
			watchThread = null;
		}
		stopWatching();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startWatching();

		// START_STICKY has the system recreate the service after it is killed and call
		// onStartCommand again, possibly with a null intent.
		return START_STICKY;
	}

}
