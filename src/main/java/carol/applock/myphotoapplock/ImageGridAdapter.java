package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import carol.applock.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter showing 110-pixel square thumbnails; items holds the image file paths as strings.
 */
class ImageGridAdapter extends BaseAdapter {
    /**
     * Static: the list of the last adapter built with items, which a context-only adapter takes.
     */
    static ArrayList images = new ArrayList();
    Context context;
    ArrayList items = new ArrayList();
    LayoutInflater inflater;
    int position;
    final int thumbHeightWidth = 110;

    /**
     * Sets the context and takes the last built list as its items; the inflater stays unset.
     */
    public ImageGridAdapter(Context c) {
        this.context = c;
        this.items = images;
    }

    public ImageGridAdapter(Context c, ArrayList items) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
        this.items = items;
        images = items;
    }

    public String getItemPath(int pos) {
        return (String) this.items.get(pos);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getItemPath(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder mGridViewHolder;
        if (convertView == null) {
            mGridViewHolder = new ImageGridViewHolder(this);
            convertView = this.inflater.inflate(R.layout.imageiew_xml, null);
            mGridViewHolder.imageView = (ImageView) convertView.findViewById(R.id.grid_item);
            convertView.setTag(mGridViewHolder);
        } else {
            mGridViewHolder = (ImageGridViewHolder) convertView.getTag();
        }
        // Each bind decodes the file sampled down towards the thumbnail size, then crops it to a
        // centred square thumbnail; nothing is cached between scrolls.
        mGridViewHolder.imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapUtils.decodeFile(new File((String) this.items.get(position)), thumbHeightWidth, thumbHeightWidth), thumbHeightWidth, thumbHeightWidth));
        return convertView;
    }
}
