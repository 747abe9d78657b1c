/*
 * Opens the system image picker over external media with request code 1000; the chosen image comes
 * back to AppLockThem6's onActivityResult under that code.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class Theme6PickImageClickListener implements View.OnClickListener {
  final AppLockThem6 theme;
  
  Theme6PickImageClickListener(AppLockThem6 theme) {
    this.theme = theme;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    this.theme.startActivityForResult(intent, 1000);
  }
}
