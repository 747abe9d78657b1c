/*
 * Opens the gallery picker from the round lock screen with request code 1000, which differs from
 * the digit keys' code 1.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class RoundPickImageListener implements View.OnClickListener {
    final Round_Round_Activity activity;

    RoundPickImageListener(Round_Round_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
    }
}
