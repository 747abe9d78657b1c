/*
 * Decodes a background image from the app's external Background folder on a worker thread and sets
 * it on the service's overlay view on the main thread. doInBackground leaves the Bitmap in the
 * bitmap field and onPostExecute reads it, so that field is the only state passed between the two
 * steps.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

/**
 * Sets lock_bg.jpg as the overlay background of the other themes; BackgroundLoadTask, run after it,
 * replaces it with lock2_bg.jpg when that file is there.
 */
class HomeLockFallbackBackgroundTask extends AsyncTask<Void, Void, Void> {

    final AppLockHomeLockService service;

    HomeLockFallbackBackgroundTask(AppLockHomeLockService service) {
        this.service = service;
    }

    /**
     * Written on the worker thread and read on the main thread; AsyncTask makes the write visible
     * before onPostExecute runs.
     */
    Bitmap bitmap;

    /**
     * Decodes lock_bg.jpg, giving null when the file is missing or unreadable. The Looper guard
     * keeps a reused worker thread from being prepared twice.
     */
    protected Void doInBackground(Void... voidArr) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this.service.getPackageName() + "/Background/lock_bg.jpg");
        return null;
    }

    /**
     * Applied on the main thread to rll_main_rnd inside lockView. A null bitmap from the decode is
     * passed on as is.
     */
    @SuppressLint("NewApi")
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        this.service.lockView.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(this.bitmap));
    }
}
