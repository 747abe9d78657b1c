/*
 * onCreate walks the camera list, opens the first front-facing camera, starts a preview on an
 * off-screen SurfaceTexture and asks for a picture whose JPEG goes to CameraViewPictureCallback,
 * built with this activity. saveSnapshot writes the bytes, releases the camera and finishes, so
 * camera must be open before it runs.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Intruder snapshot, started by a lock screen after repeated wrong tries: takes one picture with
 * the front camera without showing a preview, saves it as a JPEG in Background/snapShot (the
 * folder AppLockSnapGallary lists) and closes. Without a front camera it closes at once.
 */
public class AppLockCameraView extends Activity {

	/**
	 * Opened in onCreate and released only in saveSnapshot.
	 */
	Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			Camera.getCameraInfo(id, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				try {
					camera = Camera.open(id);
					camera.setPreviewTexture(new SurfaceTexture(0));
					camera.startPreview();
					camera.takePicture(null, null, new CameraViewPictureCallback(this));
					// Keeps the screen open until the picture arrives; if any step throws, the
					// loop goes on to the next front camera.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		finish();
	}

	void saveSnapshot(byte[] data) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getPackageName() + "/Background/snapShot");
		dir.mkdirs();
		try {
			// The millisecond timestamp gives each snapshot its own file name.
			FileOutputStream fos = new FileOutputStream(new File(dir, "snap_" + System.currentTimeMillis() + ".jpg"));
			fos.write(data);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		camera.release();
		finish();
	}
}
