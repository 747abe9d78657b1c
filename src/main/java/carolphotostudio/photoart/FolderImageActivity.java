/*
 * Queries MediaStore for the file paths of one bucket, newest first, wraps each in a PhotoItem and
 * gives the list to a PhotoGridAdapter on a three-column grid. The selected-count label is read
 * from SelectionState when the screen is created. The view is kept in a static field so other code
 * can update it.
 */
package carolphotostudio.photoart;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.album.PhotoGridAdapter;
import app.album.SelectionState;

import carol.applock.myphotoapplock.R;

import carolphotostudio.photoart.media.PhotoItem;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the photos of one album ("All Photos": every photo), newest first, in a grid of three
 * columns; checking a photo hands it to the crop screen (SelectionListener).
 */
public class FolderImageActivity extends Activity {

	/** Shows SelectionState.displayedCount. */
	public static TextView selectedCountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_folder_image);
		selectedCountView = (TextView) findViewById(R.id.tv_selected_count);
		// Appending to an empty string turns the int into text; setText with a bare int would be
		// read as a resource id.
		selectedCountView.setText(SelectionState.displayedCount + "");

		String bucketName = getIntent().getStringExtra("bucketName");
		String selection = null;
		String[] selectionArgs = null;
		// "All Photos" is the label PhotoDisplayActivity gives its first row, and it selects every
		// photo with no filter.
		if (!"All Photos".equals(bucketName)) {
			// Any other name filters by bucket display name, bound as a selection argument.
			selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
			selectionArgs = new String[] { bucketName };
		}
		// Only DATA, the file path, is selected, so column 0 below is the path.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs,
				MediaStore.Images.Media.DATE_TAKEN + " DESC");
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
		// moveToNext from the start position walks every row; an empty result leaves photos empty.
		while (cursor.moveToNext()) {
			photos.add(new PhotoItem(cursor.getString(0)));
		}
		cursor.close();

		RecyclerView photoGrid = (RecyclerView) findViewById(R.id.rv_photos);
		photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
		PhotoGridAdapter adapter = new PhotoGridAdapter(this, ImageLoader.getInstance());
		photoGrid.setAdapter(adapter);
		adapter.setItems(photos);
	}
}
