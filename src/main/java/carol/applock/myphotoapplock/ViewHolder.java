/*
 * Holds the ImageView that ImageAdapter.getView sets up for each cell.
 */
package carol.applock.myphotoapplock;

import android.widget.ImageView;

class ViewHolder {
    ImageView imageView;

    ViewHolder() {
    }
}
