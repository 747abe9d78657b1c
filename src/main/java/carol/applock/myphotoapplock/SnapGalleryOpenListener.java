/*
 * Leaves the image viewer for AppLockSnapGallary and finishes the viewer, so the gallery replaces
 * it instead of stacking on top of it.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class SnapGalleryOpenListener implements View.OnClickListener {
	final AppLockMyimageActivity activity;

	SnapGalleryOpenListener(AppLockMyimageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(),AppLockSnapGallary.class));
		activity.finish();
	}
}
