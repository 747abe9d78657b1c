/*
 * Runs the lock activity's setupViews on a worker thread, first preparing a looper if the thread
 * has none; onPostExecute only calls the base method.
 */
package renvedor.suport.act;

import android.os.AsyncTask;
import android.os.Looper;

class LockInitTask extends AsyncTask<Void, Void, Void> {

	final AppLockActivity activity;

	LockInitTask(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (Looper.myLooper() == null) {
			Looper.prepare();
		}

		activity.setupViews();
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

	}
}
