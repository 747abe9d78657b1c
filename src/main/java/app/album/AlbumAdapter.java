/*
 * Shows device photo albums as a RecyclerView list, each row with a cover image, album name and
 * photo count. setItems replaces the album list and bindAlbum fills a row, querying MediaStore for
 * the count and storing it on the AlbumItem. A tap reads the row position back from the container
 * tag and passes that album's name, stored count and cover path to the hosting
 * PhotoDisplayActivity's openAlbum. Rows are built only for view type 0, and each created holder
 * is kept in lastHolder, which onClick also reads.
 */
package app.album;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import carol.applock.myphotoapplock.R;

import carolphotostudio.photoart.PhotoDisplayActivity;
import carolphotostudio.photoart.media.AlbumItem;
import carolphotostudio.photoart.media.ApplicationLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	int photoCount;
	ImageLoader imageLoader;
	Context context;
	/**
	 * Most recently created holder; onCreateViewHolder returns it and onClick reads its count
	 * text.
	 */
	AlbumViewHolder lastHolder = null;
	AssetManager mgr;
	private ArrayList<AlbumItem> items = new ArrayList<AlbumItem>();
	int itemCount = 0;
	/**
	 * Returned as every row's view type and used as the photo count when the MediaStore query
	 * fails.
	 */
	int defaultCount = 0;

	public AlbumAdapter(Context context, ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		this.context = context;
		mgr = this.context.getAssets();
	}

	// Number of images in the media store bucket with the given name
	private int countImages(String bucketName) {
		int count;
		Cursor cursor;
		try {
			cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
					"bucket_display_name = ?", new String[] { bucketName },
					MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

			if (cursor.getCount() > 0) {
				count = cursor.getCount();
			} else {
				count = 0;
			}
			cursor.close();

		} catch (Exception e) {
			count = defaultCount;
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Cover images are decoded as RGB_565 with power-of-two downsampling and cached in memory and
	 * on disk.
	 */
	private void bindAlbum(final int position, AlbumViewHolder holder) {
		imageLoader.displayImage(items.get(position).coverPhoto.imagePath,
				holder.coverImage, new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory(true)
						.cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.bitmapConfig(Bitmap.Config.RGB_565).build());
		int count = countImages(items.get(position).bucketName);
		// Storing the fresh count on the item lets onClick pass it to openAlbum without another
		// query.
		items.get(position).setPhotoCount(count);
		holder.nameText.setText(items.get(position).bucketName);
		holder.nameText.setTypeface(Typeface.createFromAsset(mgr,
				"fonts/AvenirLTStd-Medium.otf"));
		// The position tag is how onClick finds which album was tapped, since one listener serves
		// every row.
		holder.container.setTag(position);
		holder.countText.setText(count + "");
		// The "All Photos" row shows SelectionState.totalCount instead of its bucket query result.
		if ("All Photos".equals(items.get(position).bucketName)) {
			holder.countText.setText(SelectionState.totalCount + "");
		}
		// Rows alternate backgrounds by parity, e.g. position 2 gets list_thumb_1 and position 3
		// gets list_thumb_2.
		if (position % 2 == 0) {
			holder.container.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_thumb_1));
		} else {
			holder.container.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_thumb_2));
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Always the same value, so onCreateViewHolder inflates a row only while defaultCount is
		// 0.
		return defaultCount;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == 0) {
			try {
				View view = LayoutInflater
						.from(ApplicationLoader.applicationContext)
						.inflate(R.layout.item_album_list, viewGroup, false);
				lastHolder = new AlbumViewHolder(view);
				lastHolder.coverImage = (ImageView) view
						.findViewById(R.id.iv_coverphoto);
				lastHolder.nameText = (TextView) view
						.findViewById(R.id.tv_bucketname);
				lastHolder.countText = (TextView) view
						.findViewById(R.id.tv_imae);
				lastHolder.container = (LinearLayout) view
						.findViewById(R.id.linear);
				// The adapter itself handles clicks for every row container.
				lastHolder.container.setOnClickListener(this);
			} catch (Exception e) {
			}
		}
		return lastHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
		bindAlbum(position, holder);
	}

	public void setItems(ArrayList Items) {

		// The passed list's elements are copied into this adapter's own list, so later changes to
		// the caller's list are not seen.
		items.clear();
		items.addAll(Items);
		itemCount = items.size();
		notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Reads the count text of lastHolder, not of the clicked view; parseInt throws if that
		// text is not a number.
		photoCount = Integer.parseInt(lastHolder.countText.getText()
				.toString());
		switch (id) {

		case R.id.linear:
			// Recovers the position stored by bindAlbum, then requires the context to be a
			// PhotoDisplayActivity for the cast.
			int position = Integer.parseInt(v.getTag() + "");
			((PhotoDisplayActivity) context).openAlbum(position,
					items.get(position).bucketName, items.get(position).getPhotoCount(),
					items.get(position).coverPhoto.imagePath);
			break;
		default:
			break;
		}
	}
}
