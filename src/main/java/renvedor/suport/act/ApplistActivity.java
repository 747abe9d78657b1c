/*
 * Screen listing the user's launchable apps for locking. onCreate loads a banner ad, wires the
 * WhatsApp image, and sets the title font. On Lollipop and later it shows a usage-access dialog
 * when the usage-stats app op is not allowed. It then starts AppListLoadTask, which calls
 * loadInstalledApps in the background. When the screen pauses, the lock service is started if any
 * listed app is marked locked.
 */
package renvedor.suport.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import carol.applock.myphotoapplock.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApplistActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	String logTag = "main";

	AppListAdapter adapter;
	ArrayList appItems;
	ArrayList packageIcons;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	int lockTheme;
	/**
	 * Static, so its value is shared across instances of this screen; it is cleared each time the
	 * screen resumes.
	 */
	static boolean suppressLock = false;

	AppLockItemTracker store;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.applist_activity);

		// ADMOB
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}

		((ImageView) findViewById(R.id.imageView2))
				.setOnClickListener(new WhatsAppClickListener(this));

		store = new AppLockItemTracker(ApplistActivity.this);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();

		TextView textViewTitle = (TextView) findViewById(R.id.textView1);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		textViewTitle.setTypeface(tf);

		lockTheme = prefs.getInt("lock_theme", 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
			// checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as
			// granted, so a default or errored mode also brings up the dialog.
			int mode = appOps.checkOpNoThrow("android:get_usage_stats",
					android.os.Process.myUid(), getPackageName());
			boolean granted = mode == AppOpsManager.MODE_ALLOWED;
			if (!granted) {
				showUsageAccessDialog();
			}
		}

		new AppListLoadTask(this).execute(new String[0]);
	}

	public void showUsageAccessDialog() {

		final Dialog d = new Dialog(this, 3);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.edt_custome_dialog_applist, null);
		d.setContentView(v);
		d.show();
		v.findViewById(R.id.button3)
				.setOnClickListener(new DismissClickListener(this, d));
		v.findViewById(R.id.button1)
				.setOnClickListener(new UsageAccessClickListener(this, d));
	}

	/**
	 * Runs on the AsyncTask worker thread. It builds fresh appItems and packageIcons from every
	 * activity that handles MAIN with the LAUNCHER category, skipping system apps and this app
	 * itself, and calls store.track with 0 for each package. An app with several launcher
	 * activities yields several entries. Any exception ends the scan silently and keeps the items
	 * added so far.
	 */
	public void loadInstalledApps() {
		try {
			Intent main = new Intent(Intent.ACTION_MAIN, null);
			main.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> al = getPackageManager().queryIntentActivities(
					main, 0);

			appItems = new ArrayList();
			packageIcons = new ArrayList();

			for (int i = 0; i < al.size(); i++) {
				ResolveInfo ri = al.get(i);

				if ((ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
					continue;

				if (ri.activityInfo.packageName.equalsIgnoreCase(getPackageName()))
					continue;
			
				final String appName = ri.activityInfo.loadLabel(
						getPackageManager()).toString();
				final String packageName = ri.activityInfo.packageName;

				final Drawable d = ri.loadIcon(getPackageManager());
			
				String value = "android.resource://".concat(packageName).concat("/").concat(String.valueOf(ri.activityInfo.icon));
				packageIcons.add(value);
				
				appItems.add(new AppInfoItem(appName, packageName,d));
				store.track(packageName, 0);
			}

		} catch (Exception e) {

		}
		try {
			
			  // The package installer is added separately from the launcher scan. If it is not
			  // installed, the lookup throws NameNotFoundException, which is only logged, and the
			  // list stays as the scan left it.
			  final ApplicationInfo ai =  getPackageManager().getApplicationInfo("com.android.packageinstaller", 0);
			  appItems.add(new AppInfoItem(ai.loadLabel(getPackageManager()).toString(), ai.packageName, ai.loadIcon(getPackageManager())));
			  store.track(ai.packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();

		switch (id) {

		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		}
	}

	@Override
	protected void onPause() {

		Log.d(logTag, "starting lock service...");
		try {
			// The service starts only if at least one item is locked. If the load has not
			// finished, appItems is null, the iterator call throws inside the try, and no service
			// starts.
			boolean anyLocked = false;
			Iterator iterator = appItems.iterator();
			while (iterator.hasNext())
				if (((AppInfoItem) iterator.next()).locked) {
					anyLocked = true;
				}
			if (anyLocked)
				startService(new Intent(this, MyAppLockService.class));
		} catch (Exception e) {
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d("asd", "ONRESUME");
		suppressLock = false;

		super.onResume();
	}
}
