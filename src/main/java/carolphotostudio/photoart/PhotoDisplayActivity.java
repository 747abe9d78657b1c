/*
 * Builds the album list in one pass over all photos, newest first. The first row creates "All
 * Photos" with the newest photo overall as its cover. Each bucket name seen for the first time
 * adds an album whose cover is that first-seen photo. The total row count is stored in
 * SelectionState.totalCount, and openAlbum passes the chosen bucket name to FolderImageActivity.
 */
package carolphotostudio.photoart;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.album.AlbumAdapter;
import app.album.SelectionState;

import carol.applock.myphotoapplock.R;

import carolphotostudio.photoart.media.AlbumItem;
import carolphotostudio.photoart.media.PhotoItem;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists the photo albums of MediaStore, "All Photos" first, each with its newest photo as cover;
 * a row opens the album in FolderImageActivity.
 */
public class PhotoDisplayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_display);
		ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();
		// Names that already have a row; contains on a list scans every bucket seen so far.
		ArrayList<String> bucketNames = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		while (cursor.moveToNext()) {
			PhotoItem photo = new PhotoItem(cursor.getString(0));
			// Added only on the first row, so it stays first; with no photos there is no "All
			// Photos" row at all.
			if (albums.isEmpty()) {
				albums.add(new AlbumItem("All Photos", photo));
			}
			// Because rows are sorted by DATE_TAKEN descending, the first photo seen in a bucket
			// is its newest and becomes the cover.
			if (!bucketNames.contains(cursor.getString(1))) {
				bucketNames.add(cursor.getString(1));
				albums.add(new AlbumItem(cursor.getString(1), photo));
			}
		}
		// getCount is every photo row, not the number of albums.
		SelectionState.totalCount = cursor.getCount();
		cursor.close();

		RecyclerView albumList = (RecyclerView) findViewById(R.id.rv_albums);
		albumList.setLayoutManager(new LinearLayoutManager(this));
		AlbumAdapter adapter = new AlbumAdapter(this, ImageLoader.getInstance());
		albumList.setAdapter(adapter);
		adapter.setItems(albums);
	}

	public void openAlbum(int position, String bucketName, int photoCount, String coverPath) {
		Intent intent = new Intent(this, FolderImageActivity.class);
		// FolderImageActivity runs its own query filtered by this name.
		intent.putExtra("bucketName", bucketName);
		startActivity(intent);
	}
}
