/*
 * Handles a tap on a gallery item by storing its adapter position in the static
 * AppLockState.selectedImagePosition, then opening AppLockMyimageActivity and finishing the
 * gallery. The intent itself carries no extras, so the chosen item is passed on only through that
 * field.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SnapGalleryItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
  final AppLockSnapGallary gallery;

  SnapGalleryItemClickListener(AppLockSnapGallary gallery)
  {
    this.gallery = gallery;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    AppLockState.selectedImagePosition = position;
    Intent intent = new Intent(this.gallery.getApplicationContext(), AppLockMyimageActivity.class);
    this.gallery.startActivity(intent);
    this.gallery.finish();
  }
}
