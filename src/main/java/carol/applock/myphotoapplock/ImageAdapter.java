/*
 * Feeds a grid with images named by asset paths. Each cell gets one ImageView sized to about a
 * quarter of the screen, and Universal Image Loader loads the picture from assets with memory and
 * disk caching. The constructor measures the real display size, builds one LayoutParams and one
 * set of display options that all cells share, and initialises the global ImageLoader singleton.
 * Creating the adapter therefore also configures the loader for the whole process.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

class ImageAdapter extends BaseAdapter {
    Context context;
    ViewHolder holder;
    LayoutInflater inflater;
    FrameLayout.LayoutParams layoutParams;
    int screenHeight;
    int screenWidth;
    int layoutId;
    Typeface typeface;
    /**
     * items holds asset-relative path strings. getView casts each element to String, so any other
     * element type throws ClassCastException.
     */
    private ArrayList items;
    DisplayImageOptions displayOptions;

    @SuppressLint({"NewApi"})
    public ImageAdapter(Context c, int layoutId, ArrayList paths) {
        this.context = c;
        this.items = paths;
        this.layoutId = layoutId;
        this.typeface = Typeface.createFromAsset(c.getAssets(), "fonts/avenirltstdbook.otf");
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Point displaySize = new Point();
        wm.getDefaultDisplay().getRealSize(displaySize);
        this.screenWidth = displaySize.x;
        this.screenHeight = displaySize.y;
        // Integer maths: half the width minus 15/720 of it, and half the height minus 100/1280 of
        // it. On a 720x1280 screen this gives 360-15 = 345 by 640-100 = 540 pixels.
        this.layoutParams = new FrameLayout.LayoutParams((this.screenWidth / 2) - ((this.screenWidth * 15) / 720), (this.screenHeight / 2) - ((this.screenHeight * 100) / 1280));
        this.layoutParams.setMargins(1, 1, 1, 1);
        initImageLoader(c);
        // Resource id 0 for loading, empty and failure means no placeholder is shown.
        // IN_SAMPLE_POWER_OF_2 decodes at a power-of-two subsample to save memory, and
        // considerExifParams honours EXIF rotation.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(0).showImageForEmptyUri(0).showImageOnFail(0).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    public static void initImageLoader(Context context) {
        // 52428800 bytes is a 50 MB disk cache. LIFO loads the most recently requested image
        // first, which favours cells just scrolled into view. Cache files are named by the MD5 of
        // their URI.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(52428800).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build());
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids describe positions, not particular images.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new layout is inflated only when there is no view to recycle. After that, the image,
        // its size and its scale type are set again for every call.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.activity_img, parent, false);
            this.holder = new ViewHolder();
        }
        this.holder.imageView = (ImageView) convertView.findViewById(R.id.image123);
        this.holder.imageView.setLayoutParams(this.layoutParams);
        this.holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage("assets://" + ((String) this.items.get(position)), this.holder.imageView, this.displayOptions);
        return convertView;
    }
}
