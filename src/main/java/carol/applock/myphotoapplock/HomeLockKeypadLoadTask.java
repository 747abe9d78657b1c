/*
 * Calls AppLockHomeLockService.initKeypad on the service's lockView from an AsyncTask worker
 * thread, so building the keypad stays off the main thread.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class HomeLockKeypadLoadTask extends AsyncTask<Void, Void, Void> {

    final AppLockHomeLockService service;

    HomeLockKeypadLoadTask(AppLockHomeLockService service) {
        this.service = service;
    }

    /**
     * Builds the keypad on the worker thread. The Looper is prepared only if this pooled thread
     * has none, because a second prepare throws.
     */
    protected Void doInBackground(Void... voidArr) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // lockView is read here when the task runs, so the service must assign it before executing
        // this task.
        this.service.initKeypad(this.service.lockView);
        return null;
    }

    /**
     * Nothing further is done on the main thread after the keypad is built.
     */
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
    }
}
