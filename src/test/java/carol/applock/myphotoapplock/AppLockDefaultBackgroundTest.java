/*
 * Checks that picking the second built-in background from settings copies that asset over all ten
 * lock wallpapers, lock_bg.jpg through lock9_bg.jpg. It also checks that a fresh screen's back
 * button returns to settings and finishes.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockDefaultBackgroundTest {

	/**
	 * Colors count as near when each channel differs by less than 12, which tolerates JPEG
	 * re-encoding. Example: (200,10,10) and (190,15,5) are near, but (200,10,10) and (180,10,10)
	 * are not.
	 */
	static boolean near(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
				&& Math.abs(Color.blue(a) - Color.blue(b)) < 12;
	}

	@Test
	public void tappedBackgroundBecomesEveryLockBackground() throws Exception {
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.lndb).performClick();
		AppLockDefaultBackground screen = Robolectric.buildActivity(AppLockDefaultBackground.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.dbPic);
		assertEquals(3, grid.getChildCount());

		// Clicks position 1, which is expected to pick background/1.jpg.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertTrue(screen.isFinishing());
		Bitmap picked = BitmapFactory.decodeStream(screen.getAssets().open("background/1.jpg"));
		Bitmap first = BitmapFactory.decodeStream(screen.getAssets().open("background/0.jpg"));
		// Assets 0 and 1 must differ at pixel (100,100), so a file holding a copy of the wrong
		// asset would fail the check for each file.
		assertFalse(near(first.getPixel(100, 100), picked.getPixel(100, 100)));
		File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ screen.getPackageName() + "/Background");
		for (String name : new String[] { "lock", "lock1", "lock2", "lock3", "lock4", "lock5", "lock6",
				"lock7", "lock8", "lock9" }) {
			Bitmap written = BitmapFactory.decodeFile(new File(dir, name + "_bg.jpg").getPath());
			assertEquals(picked.getWidth(), written.getWidth());
			assertEquals(picked.getHeight(), written.getHeight());
			// Each file must match the picked asset's size and, within the tolerance, its pixel at
			// (100,100).
			assertTrue(near(picked.getPixel(100, 100), written.getPixel(100, 100)));
		}

		AppLockDefaultBackground again = Robolectric.buildActivity(AppLockDefaultBackground.class).setup().get();
		again.findViewById(R.id.db_back).performClick();
		assertEquals(AppLockSetting.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}
}
