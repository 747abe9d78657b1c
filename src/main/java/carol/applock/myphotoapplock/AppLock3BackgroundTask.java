/*
 * The worker step stores the lock3_bg.jpg path on the shared AppLockApplock3 and decodes it into
 * background, and the main-thread step sets the result on rll_main_rnd. Both steps read
 * applock.backgroundFile, so loadBackground must run before applyBackground, an order AsyncTask
 * keeps by calling doInBackground before onPostExecute.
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

/**
 * Loads the saved lock background off the main thread and applies it once loading is done.
 */
class AppLock3BackgroundTask extends AsyncTask<Void, Void, Void> {
    final AppLockApplock3 applock;
    /**
     * Written on the worker thread and read on the main thread; null when the file is missing or
     * cannot be decoded.
     */
    Bitmap background;

    AppLock3BackgroundTask(AppLockApplock3 third) {
        this.applock = third;
    }

    protected Void loadBackground(Void... voidArr) {
        if (Looper.myLooper() == null) {
            // Gives this worker thread a Looper if it has none, in case code run here needs one.
            Looper.prepare();
        }
        // Set on the activity so applyBackground can check the same file again later.
        this.applock.backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + this.applock.getApplicationContext().getPackageName() + "/Background/lock3_bg.jpg");
        // Decoding is attempted only when lock3_bg.jpg exists. Otherwise background stays null.
        if (this.applock.backgroundFile.exists()) {
            this.background = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this.applock.getPackageName() + "/Background/lock3_bg.jpg");
        }
        return null;
    }

    @SuppressLint("NewApi")
    protected void applyBackground(Void voidR) {
        // Called directly because this method runs from the overridden onPostExecute, which does
        // not call super itself.
        super.onPostExecute(voidR);
        // The file's existence is checked again on the main thread before the result is used.
        if (this.applock.backgroundFile.exists()) {
            this.applock.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(this.background));
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Delegates to loadBackground, which runs on the AsyncTask worker thread.
        return loadBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        applyBackground(result);
    }
}
