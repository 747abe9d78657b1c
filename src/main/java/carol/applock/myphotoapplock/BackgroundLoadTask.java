/*
 * Loads the lock2_bg.jpg background from the app's folder on external storage on a worker thread,
 * then sets it on the service's lock view on the UI thread. doInBackground hands off to
 * loadBackground, which also stores the File on the service. onPostExecute hands off to
 * showBackground, which reads that stored File, so the load step must run first.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
    final AppLockHomeLockService service;
    Bitmap background;

    BackgroundLoadTask(AppLockHomeLockService service) {
        this.service = service;
    }

    protected Void loadBackground(Void... unused) {
        // Looper.prepare throws if the thread already has a Looper, so it is called only when
        // myLooper returns null.
        if (Looper.myLooper() == null)
            Looper.prepare();

        // Stored on the service so showBackground can check the same path; if the file is absent,
        // background stays null and no background is set.
        service.backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + service.getApplicationContext().getPackageName() + "/Background/lock2_bg.jpg");

        if (service.backgroundFile.exists()) {
            background = BitmapFactory
                    .decodeFile(Environment.getExternalStorageDirectory()

                            + "/Android/data/" + service.getPackageName() + "/Background/lock2_bg.jpg");
        }
        return null;
    }

    @SuppressLint("NewApi")
    protected void showBackground(Void unused) {
        super.onPostExecute(unused);

        // Applied only when the file exists, so the layout keeps whatever background it already
        // had otherwise.
        if (service.backgroundFile.exists()) {
            service.lockView.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(background));
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showBackground(result);
    }
}
