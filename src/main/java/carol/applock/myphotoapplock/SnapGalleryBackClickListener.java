/*
 * Back button handler for the snapshot gallery: it opens AppLockSetting and finishes the gallery,
 * so the gallery does not stay on the back stack.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class SnapGalleryBackClickListener implements View.OnClickListener {
  final AppLockSnapGallary gallery;
  
  SnapGalleryBackClickListener(AppLockSnapGallary gallery) {
    this.gallery = gallery;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.gallery, AppLockSetting.class);
    this.gallery.startActivity(intent);
    this.gallery.finish();
  }
}
