/*
 * Background task that gives its worker thread a Looper, then on the UI thread checks whether the
 * activity's background file exists and ignores the answer.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class RoundPrepareTask extends AsyncTask<Void, Void, Void> {
    final Round_Round_Activity activity;

    RoundPrepareTask(Round_Round_Activity activity) {
        this.activity = activity;
    }

    protected Void prepareLooper(Void... args) {
        // Looper.prepare throws on a thread that already has a Looper, and pool threads are reused
        // across tasks.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        return null;
    }

    protected void finishPreparation(Void result) {
        super.onPostExecute(result);
        activity.backgroundFile.exists();
    }

    @Override
    protected Void doInBackground(Void... args) {
        return prepareLooper(args);
    }

    @Override
    protected void onPostExecute(Void res) {
        finishPreparation(res);
    }
}
