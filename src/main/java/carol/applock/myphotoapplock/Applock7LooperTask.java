/*
 * AsyncTask bound to an AppLockApplock7. Its background step prepares a Looper on the worker
 * thread only when that thread has none, and its completion step just defers to AsyncTask's
 * onPostExecute.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class Applock7LooperTask extends AsyncTask<Void, Void, Void> {
    final AppLockApplock7 applock;
    Applock7LooperTask(AppLockApplock7 applock2) { this.applock = applock2; }

    protected Void prepareLooper(Void... p1) {
        if (Looper.myLooper() == null) Looper.prepare();
        return null;
    }

    protected void finishTask(Void p1) {
        super.onPostExecute(p1);
    }

    @Override
    protected Void doInBackground(Void... p1) { return prepareLooper(p1); }

    @Override
    protected void onPostExecute(Void p1) { finishTask(p1); }
}
