/*
 * Holds one grid cell's frame, thumbnail and selection checkbox; PhotoGridAdapter fills the
 * fields.
 */
package app.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PhotoGridViewHolder extends RecyclerView.ViewHolder {
	FrameLayout frame;
	ImageView thumb;
	CheckBox checkBox;

	public PhotoGridViewHolder(View itemView) {
		super(itemView);
	}

}
