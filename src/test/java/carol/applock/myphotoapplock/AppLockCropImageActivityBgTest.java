/*
 * Tests the gallery-to-background flow for the dot-pattern theme. It sets up a fake photo library
 * with two colored photos, opens theme item 9's preview, and makes a canceled pick followed by a
 * successful one. The background crop then saves lock9_bg.jpg. Native graphics mode gives bitmaps
 * real pixels, so the saved crop and the shown background can be checked by color and size.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockCropImageActivityBgTest {

	@Test
	public void galleryPhotoIsCroppedIntoTheDotPatternBackground() throws Exception {
		// The library must be installed before photos are added. The later BLUE photo is the one
		// that gets picked.
		PhotoLibrary.install();
		PhotoLibrary.addPhoto("Camera", 1000, Color.YELLOW);
		Uri photo = PhotoLibrary.addPhoto("Camera", 2000, Color.BLUE);
		AppLockLockThemesActivity themes = Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get();
		// Position 9 of the theme grid opens AppLockPatternLockWithBlackDot for a result.
		themes.onItemClick(null, null, 9, 9);
		Activity preview = Robolectric.buildActivity(AppLockPatternLockWithBlackDot.class,
				shadowOf(themes).getNextStartedActivityForResult().intent).setup().get();

		preview.findViewById(R.id.gallery).performClick();
		IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
		assertEquals(1000, pick.requestCode);
		// A canceled pick is expected to start a new pick rather than a crop.
		shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Intent.ACTION_PICK, shadowOf(preview).peekNextStartedActivity().getAction());
		shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		Intent cropIntent = shadowOf(preview).getNextStartedActivity();
		assertEquals(AppLockCropImageActivityBg.class.getName(), cropIntent.getComponent().getClassName());
		Activity crop = Robolectric.buildActivity(AppLockCropImageActivityBg.class, cropIntent).setup().get();
		crop.findViewById(R.id.btnDone).performClick();

		assertTrue(crop.isFinishing());
		File background = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ crop.getPackageName() + "/Background/lock9_bg.jpg");
		// The file must hold a 500-pixel-wide crop of the blue photo.
		PhotoLibrary.assertCropOfPhoto(background, 500, Color.BLUE);
		Bitmap shown = ((BitmapDrawable) preview.findViewById(R.id.rl).getBackground()).getBitmap();
		assertEquals(500, shown.getWidth());
		assertEquals(833, shown.getHeight());
		// After saving, the crop must leave all three AppLockState flags false.
		assertFalse(AppLockState.pickThemeBackground || AppLockState.forBlackDotPattern || AppLockState.lock9Selected);
	}
}
