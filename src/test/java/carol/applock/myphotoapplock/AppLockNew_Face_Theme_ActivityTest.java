/*
 * Runs the PinThemeJobs jobs for lock theme 2, whose keys are image views on img_ ids with photos
 * named by the th prefix. It adds two jobs of its own: the clear key, and panning a key's photo.
 * The background crop reuses the keypad test's gallery helpers and checks lock2_bg.jpg instead.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ToggleButton;

import java.io.FileOutputStream;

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
		// R.id.tzero comes before the ten key ids, which are in digit order; the key for three is
		// img_three_new.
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
		// Returns the same PhotoLibrary photo that the background crop picks, so a key photo pick
		// also gets a blue-middled image.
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

	@Test
	public void clearKeyDropsTheTypedDigits() {
		Activity lock = lockFromStarter("2580");
		// Typing 25, clearing, then typing 2580 opens the main screen. So the clear emptied the
		// entry, and the later digits are read as the whole PIN.
		type(lock, "25");
		lock.findViewById(R.id.ib_clear).performClick();
		assertFalse(((ToggleButton) lock.findViewById(R.id.tb1)).isChecked());
		type(lock, "2580");
		assertStarted(lock, AppLockWhatsAppFakeMainActivity.class);
	}

	/** A key's photo, wider than the key, shows its red left edge until a drag to the left pans it away. */
	@Test
	public void dragOnAKeyPansItsPhoto() throws Exception {
		// A 1000 by 100 blue photo with a 10-pixel red strip on its left edge is saved as
		// th_zero.png, the zero key's photo under the th prefix.
		Bitmap photo = Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(photo).drawRect(0, 0, 10, 100, red);
		try (FileOutputStream out = new FileOutputStream(dataFile("th_zero.png"))) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PanZoomViewDraw key = (PanZoomViewDraw) lockFromStarter("2580").findViewById(R.id.img_zero);
		Canvas screen = new Canvas(Bitmap.createBitmap(key.getWidth(), key.getHeight(), Bitmap.Config.ARGB_8888));
		// Each read of the cropped bitmap comes after a draw into an off-screen canvas the size of
		// the key.
		key.draw(screen);
		assertTrue(AppLockTileThemesTest.isRed(key.getCroppedBitmap().getPixel(0, 0)));
		float x = key.getWidth() / 2f, y = key.getHeight() / 2f;
		// After this 20-pixel drag to the left, the corner pixel is expected to be blue, with the
		// red strip panned past the key's edge.
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		key.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 20, y, 0));
		key.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - 20, y, 0));
		key.draw(screen);
		assertTrue(AppLockKeypadThemesTest.isBlue(key.getCroppedBitmap().getPixel(0, 0)));
	}
}
