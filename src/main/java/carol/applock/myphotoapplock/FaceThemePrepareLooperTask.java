/*
 * Gives the AsyncTask worker thread it runs on a Looper, so later code on that pooled thread finds
 * one already there; no other background work runs, and the main-thread step only calls the
 * default implementation.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class FaceThemePrepareLooperTask extends AsyncTask<Void, Void, Void> {
    final AppLockNew_Face_Theme_Activity activity;

    FaceThemePrepareLooperTask(AppLockNew_Face_Theme_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Looper.prepare throws if the thread already has a Looper, and pool threads are reused,
        // so it is checked first.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void res) {
        super.onPostExecute(res);
    }
}
