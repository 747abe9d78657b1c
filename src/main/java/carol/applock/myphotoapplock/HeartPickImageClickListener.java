/*
 * Starts the system image picker over MediaStore's external images from AppLockHeart_Activity; the
 * chosen picture is delivered back to that activity as an activity result, not to this listener.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class HeartPickImageClickListener implements View.OnClickListener {
    final AppLockHeart_Activity activity;

    HeartPickImageClickListener(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Request code 1000 keeps this picker result apart from the per-digit image picks, which
        // use 1.
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
    }
}
