/*
 * Lets the user choose a picture for AppLockLockActivity_Round by launching the system image
 * picker; the choice is delivered back to the activity, not to this listener.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class RoundLockPickImageClickListener implements View.OnClickListener {
    /**
     * Activity that launches the picker and receives its result.
     */
    final AppLockLockActivity_Round activity;

    RoundLockPickImageClickListener(AppLockLockActivity_Round activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens a picker for images in shared external storage. The result returns to the activity
        // under request code 1000, which its result handler must match.
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        activity.startActivityForResult(i,
                1000);
    }
}
