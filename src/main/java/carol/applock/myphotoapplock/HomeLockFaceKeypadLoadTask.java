/*
 * Runs AppLockHomeLockService.initKeypad on the service's lockView from an AsyncTask worker
 * thread, with nothing more done on the main thread.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class HomeLockFaceKeypadLoadTask extends AsyncTask<Void, Void, Void> {

    final AppLockHomeLockService service;

    HomeLockFaceKeypadLoadTask(AppLockHomeLockService service) {
        this.service = service;
    }

    /**
     * Same work as HomeLockKeypadLoadTask: initKeypad runs on the worker thread, with the Looper
     * prepared only if missing.
     */
    protected Void doInBackground(Void... voidArr) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // lockView is read when the task runs, so the service must assign it first.
        this.service.initKeypad(this.service.lockView);
        return null;
    }

    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
    }
}
