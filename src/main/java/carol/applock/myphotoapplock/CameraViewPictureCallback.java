/*
 * Passes the image bytes from each finished camera capture straight to
 * AppLockCameraView.saveSnapshot.
 */
package carol.applock.myphotoapplock;

import android.hardware.Camera;

class CameraViewPictureCallback implements Camera.PictureCallback {
	/**
	 * Activity that stores the captured bytes.
	 */
	final AppLockCameraView activity;

	CameraViewPictureCallback(AppLockCameraView activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		activity.saveSnapshot(data);
	}
}
