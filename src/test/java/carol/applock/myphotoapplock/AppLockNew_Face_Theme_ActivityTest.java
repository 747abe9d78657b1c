package carol.applock.myphotoapplock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Lock theme 2; the jobs are in PinThemeJobs, the background crop runs through the crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockNew_Face_Theme_ActivityTest extends PinThemeJobs {

	public AppLockNew_Face_Theme_ActivityTest() {
		super(2, AppLockNew_Face_Theme_Activity.class, "th", R.id.tzero, R.id.img_zero, R.id.img_one,
				R.id.img_two, R.id.img_three_new, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven,
				R.id.img_eight, R.id.img_nine);
	}

	/** The launcher makes the Background folder on first run. */
	@Before
	public void backgroundFolder() {
		dataFile("Background").mkdirs();
	}

	/** The gallery's rows come from PhotoLibrary here, as in the background crop. */
	@Override
	Uri pickedPhoto(Activity activity) {
		return AppLockKeypadThemesTest.galleryPhoto();
	}

	@Override
	@Test
	public void galleryBackgroundGoesToTheCropScreen() {
		Activity preview = previewFromThemes();
		AppLockKeypadThemesTest.cropGalleryPhoto(preview);
		Bitmap saved = BitmapFactory.decodeFile(dataFile("Background/lock2_bg.jpg").getPath());
		assertTrue(AppLockKeypadThemesTest.isBlue(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
		assertTrue(AppLockKeypadThemesTest.isBlue(AppLockKeypadThemesTest.shownBackground(preview).getPixel(10, 10)));
	}
}
