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
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ThemesAdapter extends BaseAdapter {

	int screenHeight;
	int screenWidth;
	FrameLayout.LayoutParams itemLayoutParams;
	Typeface typeface;
	LayoutInflater inflater;
	Context context;
	ImageView thumbView;
	DisplayImageOptions displayOptions;
	
	
	/**
	 * Static, so it is shared by every adapter instance. Each constructor call replaces the list
	 * for all of them.
	 */
	static List themes = new ArrayList();
	
	
	static ArrayList cachedItems = new ArrayList();
	
	/**
	 * Sets thread priority 3, one cached size per image in memory, MD5-named disk cache files
	 * capped at 50 MB, and LIFO order, so the most recently requested images, such as rows just
	 * scrolled in, load first.
	 */
	public static void initImageLoader(Context context) {
		// Configures the shared image loader instance.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
			.threadPriority(3)
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.diskCacheSize(50 * 1024 * 1024) // 50 Mb
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.writeDebugLogs()
			.build());
	}
	

    /**
     * Every element of items must be an AppLockState, because getView casts each item to it.
     */
    public ThemesAdapter(Context ctx, List items) {
    	// Writes through "this" to the static field, so the new list takes effect for all
    	// instances.
    	this.themes = items;
    	
    	inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				this.context = ctx;
				typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/avenirltstdbook.otf");
				WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
				Point size = new Point();
				// getRealSize includes the system bars and needs API 17; the class-level NewApi
				// suppression covers it.
				wm.getDefaultDisplay().getRealSize(size);
				screenWidth = size.x;
				screenHeight = size.y;
				// Tile size uses integer arithmetic: width/2 - 15*width/720 and height/2 -
				// 100*height/1280. A 720x1280 screen gives 345x540. A 1080x1920 screen gives
				// 540-22 = 518 (16200/720 = 22.5, truncated) by 960-150 = 810.
				itemLayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 2 - 15 * screenWidth / 720, screenHeight
				/ 2 - 100 * screenHeight / 1280);
				itemLayoutParams.setMargins(1, 1, 1, 1);

				initImageLoader(context);
				// Images are cached in memory and on disk, follow their EXIF orientation, and are
				// decoded with power-of-two downsampling.
				displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(0).showImageForEmptyUri(0).showImageOnFail(0)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is stable only while the list is unchanged.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	if (convertView == null) {
			convertView = inflater.inflate(
				R.layout.raw_item_themes, null);

		}

		TextView textView = ((TextView) convertView
				.findViewById(R.id.textView1));
		textView.setTypeface(typeface);

		textView.setText(((AppLockState) themes
				.get(position)).title);

		// The field is overwritten on each call, so it only ever refers to the most recently bound
		// thumbnail.
		thumbView = (ImageView) convertView.findViewById(R.id.iv1);
		thumbView.setLayoutParams(itemLayoutParams);
		thumbView.setScaleType(ImageView.ScaleType.FIT_XY);

		
		// The image loads asynchronously; the row is returned before the thumbnail appears.
		ImageLoader.getInstance().displayImage("assets://"
				+ ((AppLockState) themes.get(position)).assetPath,
		thumbView, displayOptions);

				return convertView;
    }

}
