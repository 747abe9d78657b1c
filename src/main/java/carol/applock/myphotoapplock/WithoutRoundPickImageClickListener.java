package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class WithoutRoundPickImageClickListener implements View.OnClickListener {
	final AppLockLockActivity_WithoutRound activity;

	WithoutRoundPickImageClickListener(AppLockLockActivity_WithoutRound activity) {
		this.activity = activity;
	}

	/**
	 * The picked image returns to the activity under request code 1000, which its result handler
	 * must match.
	 */
	@Override
	public void onClick(View v) {
		// Create intent to Open Image applications like Gallery, Google
		// Photos
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Start the Intent
		activity.startActivityForResult(galleryIntent, 1000);
	}
}
