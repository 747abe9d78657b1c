/*
 * Reads lock_bg.jpg from the Background folder under the app's external-storage data path on a
 * worker thread and holds the decoded image in bitmap. When the task finishes, onPostExecute runs
 * on the main thread and sets that bitmap as the background of rll_main_rnd in the service's
 * lockView. lockView must already be inflated at that point.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

class HomeLockBackgroundTask extends AsyncTask<Void, Void, Void> {

    final AppLockHomeLockService service;

    HomeLockBackgroundTask(AppLockHomeLockService service) {
        this.service = service;
    }

    Bitmap bitmap;

    protected Void doInBackground(Void... voidArr) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this.service.getPackageName() + "/Background/lock_bg.jpg");
        return null;
    }

    @SuppressLint("NewApi")
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        this.service.lockView.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(this.bitmap));
    }
}
