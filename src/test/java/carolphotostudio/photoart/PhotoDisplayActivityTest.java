/*
 * Follows a background photo from the settings screen through the album list and a folder grid to
 * the crop screen, over a media library built by PhotoLibrary. Each hop takes the next started
 * intent, checks its class and builds that activity. Once Done is clicked, every theme background
 * file must hold a crop of the chosen photo. A second job checks the multi-select counter kept in
 * FolderImageActivity and SelectionState.
 */
package carolphotostudio.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.album.SelectionState;

import carol.applock.myphotoapplock.AppLockCropImageActivity;
import carol.applock.myphotoapplock.AppLockSetting;
import carol.applock.myphotoapplock.PhotoLibrary;
import carol.applock.myphotoapplock.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDisplayActivityTest {

	/**
	 * Consumes the next started intent of from, so each call sees only the screen started after
	 * the last one taken.
	 */
	static <T extends Activity> T open(Class<T> screen, Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		return activity;
	}

	/**
	 * Reads a TextView in the row-th laid-out child; while the list is unscrolled, that child is
	 * the adapter row at the same position.
	 */
	static String text(RecyclerView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void checkedPhotoIsCroppedIntoEveryBackground() throws Exception {
		// Two yellow Camera photos and one blue Screenshots photo.
		PhotoLibrary.install();
		PhotoLibrary.addPhoto("Camera", 1000, Color.YELLOW);
		PhotoLibrary.addPhoto("Screenshots", 2000, Color.BLUE);
		PhotoLibrary.addPhoto("Camera", 3000, Color.YELLOW);
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.lncb).performClick();
		assertTrue(settings.isFinishing());

		PhotoDisplayActivity albums = open(PhotoDisplayActivity.class, settings);
		RecyclerView list = (RecyclerView) albums.findViewById(R.id.rv_albums);
		// The first row is All Photos with every photo, followed by one row per bucket with its
		// count.
		assertEquals(3, list.getChildCount());
		assertEquals("All Photos 3", text(list, 0, R.id.tv_bucketname) + " " + text(list, 0, R.id.tv_imae));
		assertEquals("Camera 2", text(list, 1, R.id.tv_bucketname) + " " + text(list, 1, R.id.tv_imae));
		assertEquals("Screenshots 1", text(list, 2, R.id.tv_bucketname) + " " + text(list, 2, R.id.tv_imae));
		// Row 2 is Screenshots, so the grid holds just its blue photo.
		list.getChildAt(2).performClick();

		FolderImageActivity folder = open(FolderImageActivity.class, albums);
		RecyclerView grid = (RecyclerView) folder.findViewById(R.id.rv_photos);
		assertEquals(1, grid.getChildCount());
		// Checking a photo in single-select mode finishes the grid and opens the crop screen.
		grid.getChildAt(0).findViewById(R.id.checkBox1).performClick();
		assertTrue(folder.isFinishing());

		AppLockCropImageActivity crop = open(AppLockCropImageActivity.class, folder);
		// Done returns to AppLockSetting and finishes the crop.
		crop.findViewById(R.id.btnDone).performClick();
		assertEquals(AppLockSetting.class.getName(),
				shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(crop.isFinishing());
		File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ crop.getPackageName() + "/Background");
		// One crop fills all ten background files, lock_bg.jpg through lock9_bg.jpg, and each is
		// checked against the blue photo.
		for (String name : new String[] { "lock", "lock1", "lock2", "lock3", "lock4", "lock5", "lock6",
				"lock7", "lock8", "lock9" }) {
			PhotoLibrary.assertCropOfPhoto(new File(dir, name + "_bg.jpg"), 700, Color.BLUE);
		}
	}

	@Test
	public void multiSelectCountsCheckedAndUncheckedPhotos() throws Exception {
		PhotoLibrary.install();
		PhotoLibrary.addPhoto("Camera", 1000);
		PhotoLibrary.addPhoto("Camera", 2000);
		// multiSelect is static, so the finally block puts it back for later jobs.
		SelectionState.multiSelect = true;
		try {
			AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
			settings.findViewById(R.id.lncb).performClick();
			PhotoDisplayActivity albums = open(PhotoDisplayActivity.class, settings);
			((RecyclerView) albums.findViewById(R.id.rv_albums)).getChildAt(1).performClick();
			FolderImageActivity folder = open(FolderImageActivity.class, albums);
			RecyclerView grid = (RecyclerView) folder.findViewById(R.id.rv_photos);
			grid.getChildAt(0).findViewById(R.id.checkBox1).performClick();
			grid.getChildAt(1).findViewById(R.id.checkBox1).performClick();
			// Checking two photos shows 2; unchecking the first drops the count to 1 and leaves
			// one URI in SelectionState.
			assertEquals("2", FolderImageActivity.selectedCountView.getText().toString());
			grid.getChildAt(0).findViewById(R.id.checkBox1).performClick();
			assertEquals("1", FolderImageActivity.selectedCountView.getText().toString());
			assertEquals(1, SelectionState.selectedUris.size());
		} finally {
			SelectionState.multiSelect = false;
		}
	}
}
