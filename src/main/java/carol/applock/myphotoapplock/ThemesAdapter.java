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

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's API-level check is silenced for the whole class, which covers the getRealSize call in the
 * constructor.
 */
@SuppressLint("NewApi")
public class ThemesAdapter extends BaseAdapter {

	int screenHeight;
	int screenWidth;
	FrameLayout.LayoutParams itemLayoutParams;
	Typeface typeface;
	LayoutInflater inflater;
	Context context;
	ImageView thumbView;
	d_2 displayOptions;
	
	
	/**
	 * The list is static and the constructor replaces it, so the last adapter built sets the items
	 * every instance shows.
	 */
	static List themes = new ArrayList();
	
	
	static ArrayList cachedItems = new ArrayList();
	
	public static void initImageLoader(Context context) {
		// Configures the shared image loader instance.
		g_2.a().a(new com.c.a.b.j(context)
			.a(3)
			.a()
			.a(new com.c.a.a.a.b.c())
			.b(50 * 1024 * 1024) // 50 Mb
			.a(com.c.a.b.a.h.LIFO)
			.b()
			.c());
	}
	

    /**
     * Every element of t must be an AppState.AppLockState, because getView casts each item to it.
     */
    public ThemesAdapter(Context ctx, List t) {
    	this.themes = t;
    	
    	inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				this.context = ctx;
				typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/avenirltstdbook.otf");
				WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
				Point size = new Point();
				wm.getDefaultDisplay().getRealSize(size);
				screenWidth = size.x;
				screenHeight = size.y;
				// Each cell is half the screen minus a scaled gap. On 720x1280 that is 360-15 by
				// 640-100, giving 345x540. Multiplying before dividing keeps the integer maths
				// exact.
				itemLayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 2 - 15 * screenWidth / 720, screenHeight
				/ 2 - 100 * screenHeight / 1280);
				itemLayoutParams.setMargins(1, 1, 1, 1);

				initImageLoader(context);
				displayOptions = new f_2().a(0).b(0).c(0)
				.a(true).b(true).d(true)
				.a(com.c.a.b.a.e.IN_SAMPLE_POWER_OF_2).a();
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
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	// A recycled view is reused as is, so the font, title, thumb size and image are set again
    	// on every call.
    	if (convertView == null) {
			convertView = inflater.inflate(
				R.layout.raw_item_themes, null);

		}

		TextView textView = ((TextView) convertView
				.findViewById(R.id.textView1));
		textView.setTypeface(typeface);

		textView.setText(((AppState.AppLockState) themes
				.get(position)).title);

		thumbView = (ImageView) convertView.findViewById(R.id.iv1);
		thumbView.setLayoutParams(itemLayoutParams);
		thumbView.setScaleType(ImageView.ScaleType.FIT_XY);

		
		g_2.a().a("assets://"
				+ ((AppState.AppLockState) themes.get(position)).assetPath,
		thumbView, displayOptions);

				return convertView;
    }

}
