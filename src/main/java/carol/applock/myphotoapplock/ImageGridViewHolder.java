/*
 * Holds one grid cell's ImageView so that recycled cells skip findViewById.
 */
package carol.applock.myphotoapplock;

import android.widget.ImageView;

class ImageGridViewHolder {
    ImageView imageView;
    final ImageGridAdapter adapter;

    ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
