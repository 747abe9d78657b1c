/*
 * Background task for the round lock activity. Its worker step only makes sure the thread has a
 * Looper, and its result step only calls the base onPostExecute, so it loads and changes nothing.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class RoundLockLoadTask extends AsyncTask<Void, Void, Void> {
    final AppLockLockActivity_Round activity;

    RoundLockLoadTask(AppLockLockActivity_Round activity) {
        this.activity = activity;
    }

    protected Void doWork(Void... unused) {
        // Looper.prepare throws on a thread that already has a Looper, hence the null check.
        if (Looper.myLooper() == null)
            Looper.prepare();

        return null;
    }

    protected void handleResult(Void unused) {
        super.onPostExecute(unused);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doWork(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }
}
