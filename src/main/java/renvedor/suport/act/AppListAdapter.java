/*
 * List adapter that shows one row per app, with its label, icon and a lock toggle, backed by the
 * AppInfoItem list it is given. On construction it reads the tracked package names from
 * AppLockItemTracker, rebuilds MyAppLockService.lockedPackages from those names that also appear
 * in the list, and marks the matching items locked so the toggles start in the stored state. Rows
 * are recycled through an AppViewHolder kept in each row's tag.
 */
package renvedor.suport.act;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import carol.applock.myphotoapplock.R;

import java.util.ArrayList;
import java.util.Iterator;

public class AppListAdapter extends ArrayAdapter {

	boolean checked = false;
	private final Activity activity;
	final ArrayList apps;
	private ArrayList packageIcons;
	public ImageLoader imageLoader;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	AppLockItemTracker store;

	public AppListAdapter(Activity activity, ArrayList apps,
			ArrayList packageIcons) {
		super(activity, R.layout.raw_item_bg, apps);
		this.activity = activity;
		this.packageIcons = packageIcons;
		this.apps = apps;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = prefs.edit();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		// Read once here and reused by getView to size every row icon.
		screenHeight = displaymetrics.heightPixels;
		store = new AppLockItemTracker(activity);

		ArrayList stored = store.loadTracked();
		// The static list is replaced rather than appended to, so it ends up holding only stored
		// names that match an app in this list; a name matching two items is added twice.
		MyAppLockService.lockedPackages = new ArrayList();
		for (Iterator iterator = stored.iterator(); iterator
				.hasNext();) {
			String name = (String) iterator.next();
			for (int i = 0; i < apps.size(); i++) {
				if (((AppInfoItem) apps.get(i)).packageName.equals(name)) {
					MyAppLockService.lockedPackages.add(name);
					((AppInfoItem) apps.get(i)).locked = true;
				}
			}
		}

	}

	boolean loaded = false;
	int screenHeight;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		AppViewHolder viewHolder = null;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.raw_item_lock, null);
			viewHolder = new AppViewHolder();
			viewHolder.appName = (TextView) rowView.findViewById(R.id.textView_raw);
			viewHolder.appIcon = (ImageView) rowView
					.findViewById(R.id.imageView_raw);
			// The icon side scales with screen height, 60 px per 800 px. A 1600 px tall screen
			// gives 60*1600/800 = 120 px. The multiply runs before the integer divide, so less is
			// lost to truncation.
			int size = (60 * screenHeight / 800);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					size, size);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			viewHolder.appIcon.setLayoutParams(params);
			viewHolder.lockToggle = (ToggleButton) rowView
					.findViewById(R.id.toggleButton_raw);
			viewHolder.lockToggle
					.setOnCheckedChangeListener(new ToggleCheckListener(this));
			rowView.setTag(viewHolder);
			rowView.setTag(R.id.textView_raw, viewHolder.appName);
			rowView.setTag(R.id.toggleButton_raw, viewHolder.lockToggle);
		} else {
			// A recycled row already carries its holder, so the child views are not looked up
			// again.
			viewHolder = (AppViewHolder)rowView.getTag();

		}

		// The position is reset on every bind because recycled rows move between positions. It is
		// set before setChecked, so anything reading the tag while setChecked fires the listener
		// sees this row's position.
		viewHolder.lockToggle.setTag(Integer.valueOf(position));
		viewHolder.appName.setText(((AppInfoItem) apps.get(position)).getAppName());
		viewHolder.appIcon.setImageDrawable(((AppInfoItem) apps.get(position)).icon);
		viewHolder.lockToggle.setChecked(((AppInfoItem) apps.get(position)).isLocked());

		return rowView;
	}
}
