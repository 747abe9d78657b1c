/*
 * Gives the pooled AsyncTask worker thread a Looper in the background, then on the main thread
 * checks whether the heart activity's backgroundFile exists. doInBackground and onPostExecute only
 * forward to prepareLooper and checkFileExists, which hold the actual work.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

/**
 * Runs an empty background step and then touches backgroundFile on the UI thread.
 */
class HeartPrepareLooperTask extends AsyncTask<Void, Void, Void> {
    final AppLockHeart_Activity activity;

    HeartPrepareLooperTask(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    protected Void prepareLooper(Void... arg0) {
        // Looper.prepare throws if the thread already has a looper. AsyncTask reuses pool threads,
        // so one may already be present.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        return null;
    }

    /**
     * Runs on the main thread, so backgroundFile must be set on the activity before the task
     * finishes.
     */
    protected void checkFileExists(Void result) {
        super.onPostExecute(result);
        this.activity.backgroundFile.exists();
    }

    protected Void doInBackground(Void... args) {
        return prepareLooper(args);
    }

    /**
     * onPostExecute runs on the UI thread after doInBackground finishes.
     */
    protected void onPostExecute(Void result) {
        checkFileExists(result);
    }
}
