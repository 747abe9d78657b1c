/*
 * Keeps a ScreenReceiver registered for screen-on and screen-off broadcasts for as long as the
 * service lives. onCreate registers it and sets AppLockState.isLockServiceStarted. onStartCommand
 * re-registers only when receiverRegistered is false, and returns START_STICKY so the system
 * recreates the service after killing it. onDestroy unregisters the receiver and then broadcasts a
 * custom restart action.
 */
package carol.applock.myphotoapplock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import renvedor.suport.act.ScreenReceiver;

public class AppLockMyHomeLockService extends Service {

	boolean registered = false;
	// True while screenReceiver is registered, from onCreate until onDestroy.
	boolean receiverRegistered = false;

	BroadcastReceiver screenReceiver ;
	IntentFilter screenFilter;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service: binding is not supported and returns null.
		return null;
	}


	@Override
	public void onCreate() {
		super.onCreate();

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();

		// Screen on and off broadcasts reach only receivers registered in code, which is why the
		// filter is built here rather than in the manifest.
		screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);

		AppLockState.isLockServiceStarted = true;

		screenReceiver  = new ScreenReceiver();
		this.registerReceiver(screenReceiver, screenFilter);
		receiverRegistered = true;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Errors from unregistering are swallowed, so the restart broadcast below is always sent.
		try {
			if (receiverRegistered) {
				unregisterReceiver(screenReceiver);
			}
		}catch (Exception e){

		}

		sendBroadcast(new Intent("SCREEN_RECIEVER_RESTART_SERVICE"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {


			registered = true;

			if (registered == true) {

				// receiverRegistered stops the same receiver from being registered twice when
				// start commands repeat.
				if (!receiverRegistered) {
					registerReceiver(screenReceiver, screenFilter);
					receiverRegistered = true;
				Log.d("main", "Registering...");
				}
			} else {

				if (receiverRegistered) {
					unregisterReceiver(screenReceiver);
					receiverRegistered = false;
				Log.d("main", "Unregistere.....");
				}
			}
		}catch (Exception e){}

		return START_STICKY;
	}
}
