/*
 * A background task that only gives its worker thread a Looper if the thread has none, then
 * returns null. Its post-execute step just forwards to AsyncTask's own, leaving the
 * AppLockApplock5 activity unchanged.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class AppLock5InitTask extends AsyncTask {
    final AppLockApplock5 activity;

    AppLock5InitTask(AppLockApplock5 activity) {
        this.activity = activity;
    }

    protected Void prepareLooper(Void... params) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        return null;
    }

    protected void applyResult(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return prepareLooper((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyResult((Void) result);
    }
}
