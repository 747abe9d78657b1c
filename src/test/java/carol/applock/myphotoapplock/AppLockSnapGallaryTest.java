/*
 * Drives the snapshot gallery end to end under Robolectric, using JPEG files it writes itself into
 * the app's Background/snapShot folder on external storage. The first test follows settings row to
 * gallery grid to full-screen viewer, checks that the viewer opens on the tapped position, and
 * checks that its delete button removes exactly that file. The second test shows that each gallery
 * captures the folder's contents when it is created. It also shows that the viewer decodes a large
 * photo at reduced size. Both tests read the static AppLockSnapGallary.snapFiles array to learn
 * which file sits at which grid position.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The snapshot gallery, opened from the settings, shows the snapshots; the viewer deletes one. */
@RunWith(RobolectricTestRunner.class)
public class AppLockSnapGallaryTest {

	/**
	 * Gives a 20x30 snapshot, which is enough when only the count and order of files matter.
	 */
	static File snapshot(String name) throws Exception {
		return snapshot(name, 20, 30);
	}

	/**
	 * Builds the same folder path the app reads, Android/data/<package>/Background/snapShot under
	 * external storage, and creates it first so the stream can open.
	 */
	static File snapshot(String name, int width, int height) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/Background/snapShot");
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// The bitmap is never drawn on, so the file holds blank pixels; the tests check only its
		// presence and decoded size.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		return file;
	}

	@Test
	public void settingsRowOpensTheGalleryAndATapOpensThatSnapshotWhichDeletes() throws Exception {
		snapshot("a.jpg");
		snapshot("b.jpg");
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.lnsnap).performClick();
		Intent open = shadowOf(settings).getNextStartedActivity();
		assertEquals(AppLockSnapGallary.class.getName(), open.getComponent().getClassName());

		AppLockSnapGallary gallery = Robolectric.buildActivity(AppLockSnapGallary.class, open).setup().visible().get();
		// Runs work still queued on the main looper, so the grid has laid out its children before
		// they are counted and clicked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
		assertEquals(2, grid.getChildCount());
		// The file is taken before the click because the later checks need the same File object
		// after the viewer deletes it.
		File second = AppLockSnapGallary.snapFiles[1];
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent view = shadowOf(gallery).getNextStartedActivity();
		assertEquals(AppLockMyimageActivity.class.getName(), view.getComponent().getClassName());

		AppLockMyimageActivity viewer = Robolectric.buildActivity(AppLockMyimageActivity.class, view).setup().visible().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The pager must start on the tapped position 1, not on the first page.
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
		viewer.findViewById(R.id.imageButton1).performClick();
		assertFalse(second.exists());
		assertTrue(AppLockSnapGallary.snapFiles[0].exists());
		// After deleting, the viewer starts the gallery again rather than only closing.
		assertEquals(AppLockSnapGallary.class.getName(),
				shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anOpenGalleryKeepsItsCountAndTheViewerDecodesPhotosSampled() throws Exception {
		snapshot("a.jpg");
		AppLockSnapGallary first = Robolectric.buildActivity(AppLockSnapGallary.class).setup().visible().get();
		snapshot("b.jpg", 1600, 2400);
		AppLockSnapGallary second = Robolectric.buildActivity(AppLockSnapGallary.class).setup().visible().get();
		// The first gallery was created while the folder held one file and still reports 1, so the
		// adapter does not rescan when another file appears.
		assertEquals(1, first.gridView.getAdapter().getCount());
		assertEquals(2, second.gridView.getAdapter().getCount());

		second.gridView.performItemClick(second.gridView.getChildAt(0), 0, 0);
		AppLockMyimageActivity viewer = Robolectric.buildActivity(AppLockMyimageActivity.class,
				shadowOf(second).getNextStartedActivity()).setup().get();
		assertEquals(2, viewer.images.size());
		int screenWidth = viewer.getResources().getDisplayMetrics().widthPixels;
		for (Object page : viewer.images) {
			Bitmap shown = ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap();
			// The 1600-pixel-wide photo must come back no wider than twice the display width; the
			// message shows the actual width when this fails.
			assertTrue(shown.getWidth() + " px", shown.getWidth() <= 2 * screenWidth);
		}
	}
}
