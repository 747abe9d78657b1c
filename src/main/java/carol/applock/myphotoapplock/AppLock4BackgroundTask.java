/*
 * Loads the lock4 background image off the UI thread and then sets it on the screen's root layout.
 * loadBackground runs on the worker thread: it points the activity's backgroundFile at
 * lock4_bg.jpg in the app's Background folder on external storage, and decodes that file only if
 * it exists. applyBackground runs on the UI thread afterward and reads the same field, so it
 * relies on the worker step having set it first.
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

class AppLock4BackgroundTask extends AsyncTask {
    Bitmap background;
    final AppLockApplock4 activity;

    AppLock4BackgroundTask(AppLockApplock4 activity) {
        this.activity = activity;
    }

    protected Void loadBackground(Void... params) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.activity.backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + this.activity.getApplicationContext().getPackageName() + "/Background/lock4_bg.jpg");
        if (this.activity.backgroundFile.exists()) {
            this.background = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this.activity.getPackageName() + "/Background/lock4_bg.jpg");
        }
        return null;
    }

    @SuppressLint({"NewApi"})
    protected void applyBackground(Void result) {
        super.onPostExecute(result);
        // Existence is checked again on the UI thread. When the file is absent, the layout keeps
        // whatever background it already has.
        if (this.activity.backgroundFile.exists()) {
            this.activity.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(this.background));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyBackground((Void) result);
    }
}
