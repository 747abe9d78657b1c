/*
 * AsyncTask bound to an AppLockApplockActivity1. Its background step makes sure the worker thread
 * has a Looper and then calls the activity's initViews, returning null.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class ActivityPrepareTask extends AsyncTask<Void, Void, Void> {
    final AppLockApplockActivity1 activity;
    ActivityPrepareTask(AppLockApplockActivity1 activity2) { this.activity = activity2; }

    protected Void prepareAndRun(Void... p1) {
        // Looper.prepare throws on a thread that already has a Looper, so it is called only when
        // myLooper is null.
        if (Looper.myLooper() == null) Looper.prepare();
        activity.initViews();
        return null;
    }

    protected void finishTask(Void p1) {
        super.onPostExecute(p1);
    }

    @Override
    protected Void doInBackground(Void... params) { return prepareAndRun(params); }

    @Override
    protected void onPostExecute(Void result) { finishTask(result); }
}
