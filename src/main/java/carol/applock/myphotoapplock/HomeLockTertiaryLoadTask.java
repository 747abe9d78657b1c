package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class HomeLockTertiaryLoadTask extends AsyncTask<Void, Void, Void> {

    final AppLockHomeLockService service;

    HomeLockTertiaryLoadTask(AppLockHomeLockService service) {
        this.service = service;
    }

    /**
     * Same work as HomeLockPrimaryLoadTask: initKeypad runs on the worker thread, with the Looper
     * prepared only if missing.
     */
    protected Void doInBackground(Void... voidArr) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.service.initKeypad(this.service.lockView);
        return null;
    }

    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
    }
}
