/*
 * Runs AppLockHomeLockService.initKeypadAlt on the service's lockView from an AsyncTask worker
 * thread; the main-thread step adds nothing.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class HomeLockKeypadAltLoadTask extends AsyncTask<Void, Void, Void> {

    final AppLockHomeLockService service;

    HomeLockKeypadAltLoadTask(AppLockHomeLockService service) {
        this.service = service;
    }

    /**
     * Same as HomeLockKeypadLoadTask, but calls initKeypadAlt. The Looper is prepared only if the
     * pooled thread has none.
     */
    protected Void doInBackground(Void... voidArr) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // lockView is read at run time rather than passed in, so the service must set it before
        // executing the task.
        this.service.initKeypadAlt(this.service.lockView);
        return null;
    }

    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
    }
}
