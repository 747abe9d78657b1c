/*
 * Loads the saved lock-screen background image off the main thread and, when the task finishes,
 * sets it as the background of the AppLockApplock2 screen's main layout. doInBackground stores the
 * file path on the activity and decodes the file only when it exists. onPostExecute reads that
 * same path back to decide whether to apply the bitmap.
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

class ApplockBackgroundTask extends AsyncTask<Void, Void, Void> {

    final AppLockApplock2 applock;

    ApplockBackgroundTask(AppLockApplock2 applock) {
        this.applock = applock;
    }

    Bitmap bitmap;

    protected Void doInBackground(Void... voidArr) {
        // Looper.prepare throws if the thread already has a Looper, so it runs only when myLooper
        // reports none.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.applock.backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + this.applock.getApplicationContext().getPackageName() + "/Background/lock2_bg.jpg");
        if (this.applock.backgroundFile.exists()) {
            this.bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this.applock.getPackageName() + "/Background/lock2_bg.jpg");
        }
        return null;
    }

    @SuppressLint("NewApi")
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.applock.backgroundFile.exists()) {
            this.applock.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(this.bitmap));
        }
    }
}
