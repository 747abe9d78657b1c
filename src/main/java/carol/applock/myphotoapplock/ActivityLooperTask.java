/*
 * AsyncTask bound to an AppLockApplockActivity1. Its background step prepares a Looper on the
 * worker thread when that thread has none, and its completion step only defers to AsyncTask's own
 * onPostExecute.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class ActivityLooperTask extends AsyncTask<Void, Void, Void> {
    final AppLockApplockActivity1 activity;
    ActivityLooperTask(AppLockApplockActivity1 activity2) { this.activity = activity2; }

    protected Void prepareLooper(Void... p1) {
        // Looper.prepare throws if the thread already has a Looper, which is why the check comes
        // first.
        if (Looper.myLooper() == null) Looper.prepare();
        return null;
    }

    protected void finishTask(Void p1) {
        super.onPostExecute(p1);
    }

    @Override
    protected Void doInBackground(Void... v) { return prepareLooper(v); }

    @Override
    protected void onPostExecute(Void r) { finishTask(r); }
}
