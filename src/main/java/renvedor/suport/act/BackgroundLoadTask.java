/*
 * Decodes the lock background image from the app's external storage folder on a worker thread,
 * then sets it as the background of rll_main_rnd on the main thread.
 */
package renvedor.suport.act;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import carol.applock.myphotoapplock.R;

class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {

	final AppLockActivity activity;

	Bitmap background;

	BackgroundLoadTask(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (Looper.myLooper() == null) {
			Looper.prepare();
		}

		// The file name is fixed to lock1_bg.jpg under Android/data/<package>/Background.
		String imagePath =  Environment.getExternalStorageDirectory()
				+ "/Android/data/" + activity.getPackageName() + "/Background/lock"
				+ 1 + "_bg.jpg";
		// decodeFile returns null when the file is missing or cannot be decoded, and that null is
		// what onPostExecute wraps in the drawable.
		background = BitmapFactory.decodeFile(imagePath);

		return null;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		BitmapDrawable drawable = new BitmapDrawable(background);
		activity.findViewById(R.id.rll_main_rnd).setBackground(drawable);
	}
}
