/*
 * Reacts to screen on and off broadcasts using three preferences read on every call. With
 * tbHomeLock_check set, screen on starts MyAppLockService when whatsapp is set, after setting
 * unlockRequested and loading a fresh locked list. In the same case, screen off starts
 * AppLockHomeLockService. Regardless of that preference, every screen off sends the user to the
 * home screen and, if lockScreen is set, then opens AppLockStarterActivity.
 */
package renvedor.suport.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import carol.applock.myphotoapplock.AppLockHomeLockService;
import carol.applock.myphotoapplock.AppLockStarterActivity;

public class ScreenReceiver extends BroadcastReceiver {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	boolean homeLockEnabled;
	boolean lockScreenEnabled;
	
	boolean whatsappLock;
	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();

		homeLockEnabled = prefs.getBoolean("tbHomeLock_check", false);
		lockScreenEnabled = prefs.getBoolean("lockScreen", false);
		 whatsappLock = prefs.getBoolean("whatsapp", false);
		if (homeLockEnabled) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				
				if (whatsappLock) {
					
					Intent startLockServiceIntent = new Intent(context ,MyAppLockService.class);
					MyAppLockService.unlockRequested = true;
					// The static list is replaced before startService, so the service sees the
					// stored names even if the app list screen never ran.
					MyAppLockService.lockedPackages = new AppLockItemTracker(
							context).loadTracked();
					context.startService(startLockServiceIntent);
				}
		
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

				Log.d("main", "Screen off.");
				Intent homeLockIntent = new Intent(context,
						AppLockHomeLockService.class);
				context.startService(homeLockIntent);
	
			}
		}

		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
	
			

		} 
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			
			
			
			// The home intent is started before the starter activity, so the starter opens on top
			// of the home screen. NEW_TASK is needed because a receiver context is not an
			// activity.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

			if (lockScreenEnabled) {

				Intent starter = new Intent(context, AppLockStarterActivity.class);
				starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				starter.addCategory(Intent.CATEGORY_HOME);
				// setFlags replaces what addFlags set with the same single NEW_TASK flag, so the
				// flags end up unchanged.
				starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(starter);

			}
		}

	}

}
