/*
 * Follows the phone's call state so AppLockHomeLockService is stopped while a call rings and
 * started again once the phone goes idle. The serviceStopped field links the two callbacks: the
 * ringing branch records whether a running service was stopped, and the idle branch restarts the
 * service only in that case.
 */
package carol.applock.myphotoapplock;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the lock service while a call rings and restarts it once the phone is idle.
 */
class CallStateListener extends PhoneStateListener {

	Context context;
	/**
	 * Never reset after a restart, so each later idle event starts the service again until a
	 * ringing call finds it not running.
	 */
	boolean serviceStopped = false;

	public CallStateListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
			// Incoming call: stop the lock service and remember whether it was running
			serviceStopped = true;
			// stopService returns true only if the service was running, so the flag records
			// whether a restart is owed.
			if (context.stopService(new Intent(context,
					AppLockHomeLockService.class))) {

				serviceStopped = true;
			} else {
				serviceStopped = false;
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			// Not in call: restart the lock service if it was stopped

			try {
				// Restarts only a service this listener stopped; any exception from startService
				// is ignored.
				if (serviceStopped) {
					context.startService(new Intent(context,
							AppLockHomeLockService.class));
				}
			} catch (Exception e) {
			}
			break;
		}
	}

}
