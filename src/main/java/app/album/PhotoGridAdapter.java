/*
 * Shows photos in a RecyclerView grid, each cell with a Glide-loaded thumbnail and a checkbox. The
 * photo list is static, so SelectionListener reads the same list by adapter position, and setItems
 * on any instance replaces it for all. Each bind restores the checkbox from the PhotoItem's
 * checked flag before attaching a fresh SelectionListener, which updates the selection in
 * SelectionState.
 */
package app.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import carol.applock.myphotoapplock.R;

import carolphotostudio.photoart.media.ApplicationLoader;
import carolphotostudio.photoart.media.DisplayUtils;
import carolphotostudio.photoart.media.PhotoItem;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	/**
	 * Static and shared: every adapter instance and SelectionListener read and write this one list
	 * of PhotoItem.
	 */
	public static ArrayList photos = new ArrayList();

	ImageLoader imageLoader;
	Context context;
	PhotoGridViewHolder lastHolder = null;

	/**
	 * Set by setItems; getItemCount uses photos.size() instead.
	 */
	int itemCount = 0;
	int viewType = 0;

	int unusedCount = 0;

	public PhotoGridAdapter(Context context, ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		this.context = context;
	}

	private void bindImage(final int position, PhotoGridViewHolder holder) {

		new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Glide shows mask_3 while loading and on error, loads a one-tenth size thumbnail first
		// and center-crops into the cell.
		Glide.with(context).load(((PhotoItem) photos.get(position)).imagePath).placeholder(R.drawable.mask_3)
				.thumbnail(0.1f).dontAnimate().centerCrop().error(R.drawable.mask_3)
				.into(holder.thumb);

		// Stores the position on the checkbox view.
		holder.checkBox.setTag(position);
	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	@Override
	public int getItemViewType(int position) {
		return viewType;
	}

	@Override
	@SuppressLint("InlinedApi")
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == 0) {
			try {
				View view = LayoutInflater
						.from(ApplicationLoader.applicationContext)
						.inflate(R.layout.row_video_grid, viewGroup, false);
				lastHolder = new PhotoGridViewHolder(view);
				lastHolder.frame = (FrameLayout) view
						.findViewById(R.id.flGridCell);
				// Cell height is one third of screen width, e.g. 1080 px wide gives 360 px tall
				// cells.
				lastHolder.frame
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								DisplayUtils.getScreenWidth() / 3));
				lastHolder.thumb = (ImageView) view
						.findViewById(R.id.ivPhoto);
				lastHolder.checkBox = (CheckBox) view
						.findViewById(R.id.checkBox1);
				lastHolder.checkBox.setOnClickListener(this);
			} catch (Exception e) {

			}
		}
		return lastHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		PhotoGridViewHolder holder = (PhotoGridViewHolder) viewHolder;
		bindImage(position, holder);
		// Detaching the old listener first keeps setChecked on a recycled cell from running the
		// previous row's SelectionListener and changing selection counts.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(((PhotoItem) photos.get(position)).isChecked());
		// A new listener per bind captures this row's position for the URI lookup.
		holder.checkBox.setOnCheckedChangeListener(new SelectionListener(this, holder, position));
	}

	public void setItems(ArrayList Items) {

		// Because photos is static, this clears the list for every instance, not just this one.
		photos.clear();
		photos.addAll(Items);
		itemCount = photos.size();
		notifyDataSetChanged();

	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
	}

}
