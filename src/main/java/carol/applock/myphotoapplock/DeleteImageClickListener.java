/*
 * Deletes the snap image behind one gallery page, then reloads the gallery. The file is fixed at
 * construction from AppLockSnapGallary.snapFiles by page index, so a new listener is needed
 * whenever the page changes. If the file exists it is deleted, the media scanner is told, and the
 * gallery activity is restarted; otherwise a toast is shown.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteImageClickListener implements View.OnClickListener {
	final ImagePagerChangeListener parent;
	File file;
	
	DeleteImageClickListener(ImagePagerChangeListener parent, int index) {
		this.parent = parent;
		// index must lie inside snapFiles, or construction throws ArrayIndexOutOfBoundsException.
		this.file = new File(AppLockSnapGallary.snapFiles[index]
				.toString());
	}

	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		if (file.exists()) {
			file.delete();
			// Tell the media scanner that the file is gone
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			parent.activity.sendBroadcast(intent);
			// Starting a fresh gallery and finishing the viewer rebuilds the list, so the deleted
			// file no longer appears.
			parent.activity.startActivity(new Intent(parent.activity,AppLockSnapGallary.class));
			parent.activity.finish();
		} else {
			Toast.makeText(parent.activity.getApplicationContext(), "file not Deleted ", 2000).show();
		}
	}
}
