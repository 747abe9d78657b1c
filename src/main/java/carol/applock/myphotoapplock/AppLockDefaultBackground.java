/*
 * Shows the background images bundled in the assets "background" folder in a grid, with a banner
 * ad above it. Picking an image is handled by BackgroundItemClickListener and the back image by
 * DefaultBackgroundBackClickListener; both receive this activity. saveAllLockBackgrounds writes
 * one bitmap to all ten lock background files under Android/data/<package>/Background, and it
 * builds that path from the static packageName, which onCreate sets.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AppLockDefaultBackground extends Activity {

	ArrayList imagePaths = new ArrayList();
	GridView gridView;
	ImageAdapter adapter;
	AssetManager assetManager;
	ImageView backImage;
	AssetManager assets;
	/**
	 * Bare file names listed from assets/background by onCreate.
	 */
	static String[] assetNames;
	/**
	 * This class's own static copy, separate from the crop activity's field of the same name;
	 * onCreate sets it.
	 */
	static String packageName;
	int screenWidth;
	int screenHeight;
	/**
	 * Asset-relative paths such as "background/a.jpg". It stays null if listing the assets throws,
	 * and then no adapter is set.
	 */
	static ArrayList backgroundPaths;
	int lockTheme;
	private DisplayMetrics displayMetrics;

	/**
	 * Writes the same bitmap to all ten lock background files at JPEG quality 70. An error shows
	 * a toast, and files after a failing one are left unchanged.
	 */
	public void saveAllLockBackgrounds(Bitmap croppedBitmap) {
		File myDir = null;
		File lockBg = null;
		File lock1Bg = null;
		File lock2Bg = null;
		File lock3Bg = null;
		File lock4Bg = null;
		File lock5Bg = null;
		File lock6Bg = null;
		File lock7Bg = null;
		File lock8Bg = null;
		File lock9Bg = null;
		FileOutputStream fos = null;

		try {

			myDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + packageName
					+ "/Background");

			if (!myDir.exists()) {
				myDir.mkdirs();
			}
			lockBg = new File(myDir, "/lock_bg.jpg");
			lock1Bg = new File(myDir, "/lock1_bg.jpg");
			lock2Bg = new File(myDir, "/lock2_bg.jpg");
			lock3Bg = new File(myDir, "/lock3_bg.jpg");
			lock4Bg = new File(myDir, "/lock4_bg.jpg");
			lock5Bg = new File(myDir, "/lock5_bg.jpg");
			lock6Bg = new File(myDir, "/lock6_bg.jpg");
			lock7Bg = new File(myDir, "/lock7_bg.jpg");
			lock8Bg = new File(myDir, "/lock8_bg.jpg");
			lock9Bg = new File(myDir, "/lock9_bg.jpg");

			fos = new FileOutputStream(lockBg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock1Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock2Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock3Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock4Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock5Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock6Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock7Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock8Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

			fos = new FileOutputStream(lock9Bg);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error While Saveing Image", 2000).show();
		}
		finally {
			try {
				// Closes the stream left open when a write throws. A stream that is already closed
				// is unaffected by a second close.
				if (fos != null) fos.close();
			}
			catch (IOException e) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default_background);
		lockTheme = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.getInt("lock_theme", 0);

		displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		// Ad failures are ignored so the grid still shows without a banner.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);

		}
		catch (Exception exception) {

		}
		screenHeight = displayMetrics.heightPixels;
		// Shared flag that records that this screen has been opened.
		AppLockState.defaultBackgroundOpened = true;

		final TextView title = (TextView) findViewById(R.id.textView1);
		assetManager = getResources().getAssets();
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
		title.setTypeface(tf);

		packageName = getPackageName();
		assets = getAssets();
		gridView = (GridView) findViewById(R.id.dbPic);

		try {
			// list returns names only, without the folder. Each name gets the folder prefix so
			// that AssetManager can open it: "a.jpg" becomes "background/a.jpg".
			assetNames = assetManager.list("background");
			backgroundPaths = new ArrayList();
			for (String path : assetNames) {
				backgroundPaths.add("background" + File.separator + path);
			}
		}
		catch (Exception exception) {

		}

		try {
			if (backgroundPaths != null) {
				// Uses the application context and the activity_img row layout for each grid cell.
				adapter = new ImageAdapter(this.getApplicationContext(), R.layout.activity_img, backgroundPaths);
				gridView.setAdapter(adapter);
			}
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		gridView.setOnItemClickListener(new BackgroundItemClickListener(this));
		backImage = (ImageView) findViewById(R.id.db_back);
		backImage.setOnClickListener(new DefaultBackgroundBackClickListener(this));
	}

}
