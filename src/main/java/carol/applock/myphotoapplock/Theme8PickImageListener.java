/*
 * Opens the gallery picker from the theme 8 lock screen with request code 1000, under which the
 * chosen image returns to the activity's result callback.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class Theme8PickImageListener implements View.OnClickListener {
    final AppLockTheme8 theme;

    Theme8PickImageListener(AppLockTheme8 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        theme.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
    }
}
