/*
 * Checks that a photo picked for a key of the face theme (grid item 2) is cropped into
 * th_seven.png in the app's data folder. It also checks that a later background crop writes
 * lock2_bg.jpg in the Background folder without touching that key image.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockCropImageActivityTest {

	@Test
	public void keyPhotoIsCroppedIntoTheKeyImageAndALaterBackgroundLeavesIt() throws Exception {
		PhotoLibrary.install();
		Uri other = PhotoLibrary.addPhoto("Camera", 1000, Color.YELLOW);
		Uri photo = PhotoLibrary.addPhoto("Camera", 2000, Color.BLUE);
		AppLockLockThemesActivity themes = Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get();
		themes.onItemClick(null, null, 2, 2);
		Activity preview = Robolectric.buildActivity(AppLockNew_Face_Theme_Activity.class,
				shadowOf(themes).getNextStartedActivityForResult().intent).setup().get();
		File keyImage = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ preview.getPackageName() + "/th_seven.png");
		keyImage.getParentFile().mkdirs();
		// The key file starts out empty, so a decodable blue crop found there afterwards can only
		// come from the save.
		new FileOutputStream(keyImage).close();

		preview.findViewById(R.id.img_seven).performClick();
		assertEquals("th_seven", AppLockState.selectedThumbKey);
		IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		// Returning the BLUE photo with RESULT_OK leads to AppLockCropImageActivity, the key-photo
		// crop, rather than the background crop.
		shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		Intent cropIntent = shadowOf(preview).getNextStartedActivity();
		assertEquals(AppLockCropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
		Activity crop = Robolectric.buildActivity(AppLockCropImageActivity.class, cropIntent).setup().get();
		crop.findViewById(R.id.btnDone).performClick();

		assertTrue(crop.isFinishing());
		// The key image must now hold a 500-pixel-wide blue crop.
		PhotoLibrary.assertCropOfPhoto(keyImage, 500, Color.BLUE);

		// a background crop afterwards leaves the key image alone
		preview.findViewById(R.id.gallery).performClick();
		IntentForResult galleryPick = shadowOf(preview).getNextStartedActivityForResult();
		// This time the YELLOW photo goes through the background crop, so the two saves can be
		// told apart by color.
		shadowOf(preview).receiveResult(galleryPick.intent, Activity.RESULT_OK, new Intent().setData(other));
		Activity backgroundCrop = Robolectric.buildActivity(AppLockCropImageActivityBg.class,
				shadowOf(preview).getNextStartedActivity()).setup().get();
		backgroundCrop.findViewById(R.id.btnDone).performClick();
		// lock2_bg.jpg sits in Background, next to the key image's folder, and matches theme 2.
		PhotoLibrary.assertCropOfPhoto(new File(keyImage.getParentFile(), "Background/lock2_bg.jpg"), 500, Color.YELLOW);
		// Checking the key image again shows that the background save left it blue.
		PhotoLibrary.assertCropOfPhoto(keyImage, 500, Color.BLUE);
	}
}
