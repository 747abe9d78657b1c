/*
 * Opens the system image picker over MediaStore's external images from the face theme screen; the
 * chosen picture comes back through the activity's onActivityResult.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class FaceThemePickImageClickListener implements View.OnClickListener {
    /**
     * Activity that launches the picker and receives its result.
     */
    final AppLockNew_Face_Theme_Activity activity;


    FaceThemePickImageClickListener(AppLockNew_Face_Theme_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 1000 keeps this pick apart from the per-key thumbnail picks, which use code
        // 1.
        activity.startActivityForResult(new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
    }
}
