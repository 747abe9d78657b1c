/*
 * Holds the cover image, album name, photo count and clickable container of one album row;
 * AlbumAdapter fills the fields.
 */
package app.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlbumViewHolder extends RecyclerView.ViewHolder {

	ImageView coverImage;
	TextView nameText;
	TextView countText;
	LinearLayout container;

	public AlbumViewHolder(View itemView) {
		super(itemView);
	}

}
