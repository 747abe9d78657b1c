/*
 * Tests the intruder snapshot with a shadow Camera whose takePicture hands back an 8x8 red JPEG at
 * once. The first test stores the PIN 1234, opens the round lock screen and enters 9999 four
 * times. It then follows the started camera screen to the saved file. The second test registers
 * only a back camera and expects the camera screen to close without creating the snapshot folder.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** Intruder snapshot: wrong PINs on a lock screen start the camera screen, which saves a JPEG. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLockCameraViewTest.FrontCamera.class)
public class AppLockCameraViewTest {

	/** The device's front camera: its picture is a small red JPEG. */
	@Implements(Camera.class)
	public static class FrontCamera extends ShadowCamera {
		/**
		 * Calls the JPEG callback synchronously, so the picture is saved before setup returns.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			// An 8-pixel width lets the test tell that the saved file came from this picture.
			picture.eraseColor(Color.RED);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			jpeg.onPictureTaken(out.toByteArray(), null);
		}
	}

	@Test
	public void fourthWrongPinTakesASnapshot() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// Camera id 0 is registered as front-facing, so the camera screen finds a front camera.
		ShadowCamera.addCameraInfo(0, front);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("password", "1234").putInt("snapshotss", 0).commit();
		AppLockLockActivity_Round lock = Robolectric.buildActivity(AppLockLockActivity_Round.class,
				new Intent().putExtra("doOpenAct", true)).setup().get();

		// Four attempts of four presses on nine give 9999 each time, never the stored 1234. The
		// fourth wrong entry starts the camera screen and finishes the lock screen.
		for (int attempt = 0; attempt < 4; attempt++) {
			for (int key = 0; key < 4; key++) {
				lock.findViewById(R.id.ib_nine).performClick();
			}
		}
		Intent camera = shadowOf(lock).getNextStartedActivity();
		assertEquals(AppLockCameraView.class.getName(), camera.getComponent().getClassName());
		assertTrue(lock.isFinishing());

		AppLockCameraView view = Robolectric.buildActivity(AppLockCameraView.class, camera).setup().get();
		// The snapshot folder sits under the app's Background folder on external storage. Exactly
		// one file there shows that one picture was saved.
		File[] snaps = new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ view.getPackageName() + "/Background/snapShot").listFiles();
		assertEquals(1, snaps.length);
		Bitmap saved = BitmapFactory.decodeFile(snaps[0].getPath());
		assertNotNull(saved);
		// A width of 8 matches the shadow's bitmap, so the file holds the camera's picture.
		assertEquals(8, saved.getWidth());
		assertTrue(view.isFinishing());
	}

	@Test
	public void withoutAFrontCameraItClosesWithoutASnapshot() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// With only a back camera at id 0, there is no front camera to use.
		ShadowCamera.addCameraInfo(0, back);
		AppLockCameraView view = Robolectric.buildActivity(AppLockCameraView.class).setup().get();
		assertTrue(view.isFinishing());
		assertTrue(!new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ view.getPackageName() + "/Background/snapShot").exists());
	}
}
