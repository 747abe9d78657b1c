/*
 * Background task that only makes sure its worker thread has a Looper; its completion step on the
 * UI thread calls the superclass and does nothing else.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class Theme8PrepareTask extends AsyncTask<Void, Void, Void> {
    final AppLockTheme8 theme;

    Theme8PrepareTask(AppLockTheme8 theme) {
        this.theme = theme;
    }

    protected Void prepareLooper(Void... args) {
        // Looper.prepare throws if the thread already has a Looper.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        return null;
    }

    protected void finishPreparation(Void result) {
        super.onPostExecute(result);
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
