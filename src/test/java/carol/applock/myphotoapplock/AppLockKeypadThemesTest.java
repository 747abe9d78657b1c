/*
 * Runs the shared PIN-theme jobs of PinThemeJobs for the two plain-keypad themes, once per
 * parameter row, and overrides the preview jobs where these themes differ. Each row gives the
 * theme number, its lock activity, and the name of its background file in the data folder's
 * Background directory. cropGalleryPhoto, galleryPhoto, shownBackground and isBlue are static, so
 * the face theme's test reuses them for the same gallery-to-crop path.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The PIN themes with a plain keypad, 0 (AppLockLockActivity_Round) and 1
 * (AppLockLockActivity_WithoutRound): first PIN, unlock, snapshot, change and reset are
 * PinThemeJobs'; the preview jobs differ (no key photos) and are here.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockKeypadThemesTest extends PinThemeJobs {

	/**
	 * Ordered so that each id's index is the digit its key stands for.
	 */
	static final int[] KEYS = { R.id.ib_zero, R.id.ib_one, R.id.ib_two, R.id.ib_three, R.id.ib_four,
			R.id.ib_five, R.id.ib_six, R.id.ib_seven, R.id.ib_eight, R.id.ib_nine };

	@Parameters(name = "theme {0}")
	public static Collection<Object[]> themes() {
		return Arrays.asList(new Object[][] { { 0, AppLockLockActivity_Round.class, "lock_bg.jpg" },
				{ 1, AppLockLockActivity_WithoutRound.class, "lock1_bg.jpg" } });
	}

	final String background;

	/** The launcher makes the Background folder on first run. */
	@Before
	public void backgroundFolder() {
		dataFile("Background").mkdirs();
	}

	public AppLockKeypadThemesTest(int theme, Class<? extends Activity> screen, String background) {
		super(theme, screen, null, 0, KEYS);
		this.background = background;
	}

	@Override
	@Test
	public void previewApplyKeepsTheTheme() {
		Activity preview = previewFromThemes();
		assertTrue(preview.findViewById(R.id.apply).isShown());
		preview.findViewById(R.id.apply).performClick();
		assertTrue(preview.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		// Hands the preview's OK back to the themes screen, whose result handling stores the theme
		// number.
		shadowOf(themes).receiveResult(previewIntent, Activity.RESULT_OK, null);
		assertEquals(theme, prefs().getInt("lock_theme", -1));
	}

	@Override
	@Test
	public void defaultBackgroundRestoresTheBundledOneAndDropsKeyPhotos() throws Exception {
		Activity preview = previewFromThemes();
		File file = dataFile("Background/" + background);
		// The file is deleted first, so the later decode can only succeed if the reset wrote it
		// again. The test then compares its width with the asset set/<theme>.jpg.
		file.delete();
		preview.findViewById(R.id.reset).performClick();
		Bitmap restored = BitmapFactory.decodeFile(file.getPath());
		Bitmap bundled = BitmapFactory.decodeStream(preview.getAssets().open("set/" + theme + ".jpg"));
		assertEquals(bundled.getWidth(), restored.getWidth());
		assertEquals(restored.getWidth(), shownBackground(preview).getWidth());
	}

	/** Themes 0 and 1 have no key photos: in the preview a key neither types nor picks a photo. */
	@Override
	@Test
	public void keyPhotoGoesToTheCropScreen() {
		Activity preview = previewFromThemes();
		type(preview, "7");
		assertNull(shadowOf(preview).getNextStartedActivityForResult());
		assertEquals("", ((EditText) preview.findViewById(R.id.lock_editText1)).getText().toString());
	}

	@Override
	@Test
	public void galleryBackgroundGoesToTheCropScreen() {
		Activity preview = previewFromThemes();
		cropGalleryPhoto(preview);
		Bitmap saved = BitmapFactory.decodeFile(dataFile("Background/" + background).getPath());
		// Checks the middle of the saved file and a pixel near the corner of the shown background.
		// This way both the stored image and the displayed one must carry the picked photo.
		assertTrue(isBlue(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
		assertTrue(isBlue(shownBackground(preview).getPixel(10, 10)));
	}

	/** The gallery button's pick (request 1000) of a blue photo, cropped by the crop screen. */
	static void cropGalleryPhoto(Activity preview) {
		Uri photo = galleryPhoto();
		preview.findViewById(R.id.gallery).performClick();
		// The gallery button asks for a photo with ACTION_PICK and request code 1000.
		// receiveResult reuses that same intent to reach the screen's result handling.
		IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1000, pick.requestCode);
		shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		// The picked Uri sends the preview on to the crop screen. The test builds the crop screen
		// from that intent and confirms it with its done button.
		Intent cropIntent = shadowOf(preview).getNextStartedActivity();
		assertEquals(AppLockCropImageActivityBg.class.getName(), cropIntent.getComponent().getClassName());
		Activity crop = Robolectric.buildActivity(AppLockCropImageActivityBg.class, cropIntent).setup().get();
		crop.findViewById(R.id.btnDone).performClick();
		assertTrue(crop.isFinishing());
		// Finishing the crop leaves AppLockState.pickThemeBackground false.
		assertFalse(AppLockState.pickThemeBackground);
	}

	/** A blue-middled photo in the gallery (PhotoLibrary). */
	static Uri galleryPhoto() {
		// PhotoLibrary is installed before the photo is added. The IOException is rethrown
		// unchecked, so callers need not declare it.
		PhotoLibrary.install();
		try {
			return PhotoLibrary.addPhoto("Camera", 1L);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Bitmap shownBackground(Activity lock) {
		// Both themes put their background on rll_main_rnd. The cast fails if that background
		// isn't a BitmapDrawable.
		return ((BitmapDrawable) lock.findViewById(R.id.rll_main_rnd).getBackground()).getBitmap();
	}

	static boolean isBlue(int pixel) {
		// Thresholds instead of an exact match let a re-encoded or scaled blue still count. Pure
		// blue (red 0, green 0, blue 255) passes; a gray of 128 in every channel fails.
		return Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60;
	}
}
