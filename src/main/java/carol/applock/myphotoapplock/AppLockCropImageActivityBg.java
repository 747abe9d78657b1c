/*
 * Lets the user crop a chosen or captured image inside a fixed 6:10 frame and saves the result as
 * JPEG lock backgrounds under the app's external Android/data/<package>/Background folder.
 * onCreate loads the source bitmap from one of three places: a pending crop result read from the
 * URI string as a file path, the picked URI via BitmapUtils, or a temp.jpg file. The save methods
 * build their paths from the static packageName, which only onCreate sets, so an instance must
 * have been created before they run. Flags in AppLockState choose which background file a save
 * replaces, and they are cleared after a save or on back.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import carol.applock.util.BitmapUtils;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppLockCropImageActivityBg extends Activity {

	/**
	 * Used only when no URI was picked: temp.jpg on external storage if it is mounted, else in the
	 * app's internal files directory.
	 */
	private File tempFile;
	CropImageView cropImageView;
	Uri imageUri;
	/**
	 * Set to true only when decoding through BitmapUtils.decodeUri succeeds.
	 */
	boolean loadedFromUri;
	int screenWidth;
	int screenHeight;
	int lockTheme;
	/**
	 * Read from the "isFromCrop" intent extra in onCreate; it decides where back navigation goes.
	 */
	Boolean isFromCrop=false;
	private DisplayMetrics displayMetrics;
	private InterstitialAd interstitialAd;
	Button doneButton;
	/**
	 * Mutable ARGB_8888 copy of the decoded image, which is shown in the crop view.
	 */
	Bitmap sourceBitmap;
	/**
	 * Static so the static save methods, which have no Context, can build their paths; onCreate
	 * assigns it.
	 */
	static String packageName;

	/**
	 * Deletes and rewrites lock_bg.jpg at JPEG quality 70. An exception is only printed, and the
	 * File is still returned, so a returned path does not prove the write worked.
	 */
	public static File saveLockBackground(Bitmap bitmapImage) {
		File myDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ packageName + "/Background");

		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		File f = new File(myDir, "/lock_bg.jpg");
		if (f.exists())
			f.delete();

		try {
			FileOutputStream fos;
			fos = new FileOutputStream(f);

			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return f;

	}

	/**
	 * Shrinks the shared AppLockState.selectedBitmap to 500 px wide, then writes it as <name>.png
	 * straight into the package folder, not into Background. PNG is lossless, so the quality value
	 * 100 has no effect.
	 */
	void saveImage(String name) {

		File myDir = new File(
				Environment.getExternalStorageDirectory() + "/Android/data/"
						+ this.getApplicationContext().getPackageName());

		myDir.mkdirs();
		String fname = name + ".png";
		File f = new File(myDir, fname);
		if (f.exists())
			f.delete();

		try {
			FileOutputStream fos;
			fos = new FileOutputStream(f);
			// Replaces the shared reference, so anything that reads selectedBitmap later gets the
			// 500-wide version.
			AppLockState.selectedBitmap = scaleBitmap(
					AppLockState.selectedBitmap, 500);
			AppLockState.selectedBitmap.compress(
					Bitmap.CompressFormat.PNG, 100, fos);

			fos.flush();
			fos.close();
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.getApplicationContext(),
					"Error While Saveing Image", 2000).show();
		}
	}
	/**
	 * The first true flag, checked in the order lock5Theme, lock6Theme, lock7Theme, picks which
	 * one file is replaced. The write uses the same JPEG quality 70 and the same silent error
	 * handling as saveLockBackground.
	 */
	public static File saveLockBackgroundByTheme(Bitmap bitmapImage) {
		File myDir = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + packageName + "/Background");

		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		File f = null;
		if (AppLockState.lock5Theme) {
			f = new File(myDir, "/lock5_bg.jpg");
		}
		else if (AppLockState.lock6Theme) {
			f = new File(myDir, "/lock6_bg.jpg");
		}
		else if (AppLockState.lock7Theme) {
			f = new File(myDir, "/lock7_bg.jpg");
		}
		if (f.exists())
			f.delete();

		try {
			FileOutputStream fos;
			fos = new FileOutputStream(f);

			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return f;

	}

	/**
	 * Ad unit id comes from R.string.full. Any failure is swallowed so the activity still works
	 * without an ad; onBackPressed wraps its own use of the ad in a catch.
	 */
	private void loadInterstitialAd()
	{
		try {
			this.interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		catch (Exception exception)
		{
			
		}
	}

	/**
	 * Fixes the width at newWidth and derives the height from the aspect ratio. Example: 1000×1600
	 * has a ratio of 0.625, so newWidth 500 gives a height of 500 / 0.625 = 800. The int cast
	 * truncates any fraction.
	 */
	public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth) {

		float aspectRatio = bitmapToScale.getWidth() / (float) bitmapToScale.getHeight();
		int width;
		int height;

		if (aspectRatio > 0) {
			width = newWidth;
			height = (int) (width / aspectRatio);
		}
		else {
			width = (int) (aspectRatio * newWidth);
			height = newWidth;
		}

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapToScale, width, height, true);
		return scaledBitmap;

	}

	void initViews() {

		cropImageView = (CropImageView) findViewById(R.id.cropImageView);

		// Locks the crop frame to 6 wide by 10 high, so every saved background has that portrait
		// shape.
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setAspectRatio(6, 10);
		doneButton = (Button) findViewById(R.id.btnDone);
		// The listener receives this activity, so it can call the save methods on it.
		doneButton.setOnClickListener(new CropImageClickListener(this));
	}

	/**
	 * Writes the same bitmap to all ten lock background files at quality 70. A failure shows an
	 * error toast and stops the sequence, so files after the failing one keep their old content.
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

			// Same Background folder the single-file savers use, so a later single save replaces
			// only one of these ten files.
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
			// Closes the stream that stays open when compress or flush throws. After a normal run
			// it is already closed, and by the Closeable contract a second close has no effect.
			try {
				if (fos != null) fos.close();
			}
			catch (IOException e) {
			}
		}
	}

	/**
	 * The first true flag, in the order lockBgSelected, lock1Selected through lock9Selected, picks
	 * the single file to replace. All are cleared, so a later crop from another theme is not sent
	 * here. At least one must be set, or f stays null and f.exists() throws.
	 */
	public File saveLockBackgroundForTheme(Bitmap bitmapImage) {
		File myDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + packageName
				+ "/Background");

		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		File f = null;
		if (AppLockState.lockBgSelected) {
			f = new File(myDir, "/lock_bg.jpg");
		}
		else if (AppLockState.lock1Selected) {
			f = new File(myDir, "/lock1_bg.jpg");
		}
		else if (AppLockState.lock2Selected) {
			f = new File(myDir, "/lock2_bg.jpg");
		}
		else if (AppLockState.lock3Selected) {
			f = new File(myDir, "/lock3_bg.jpg");
		}
		else if (AppLockState.lock4Selected) {
			f = new File(myDir, "/lock4_bg.jpg");
		}
		else if (AppLockState.lock5Selected) {
			f = new File(myDir, "/lock5_bg.jpg");
		}
		else if (AppLockState.lock6Selected) {
			f = new File(myDir, "/lock6_bg.jpg");
		}
		else if (AppLockState.lock7Selected) {
			f = new File(myDir, "/lock7_bg.jpg");
		}
		else if (AppLockState.lock8Selected) {
			f = new File(myDir, "/lock8_bg.jpg");
		}
		else if (AppLockState.lock9Selected) {
			f = new File(myDir, "/lock9_bg.jpg");
		}
		// The flags are cleared before the write, so even a failed write leaves no theme selected
		// for the next crop.
		AppLockState.lockBgSelected = AppLockState.lock1Selected = AppLockState.lock2Selected = AppLockState.lock3Selected
				= AppLockState.lock4Selected = AppLockState.lock5Selected = AppLockState.lock6Selected = AppLockState.lock7Selected
				= AppLockState.lock8Selected = AppLockState.lock9Selected = false;
		if (f.exists())
			f.delete();

		try {
			FileOutputStream fos;
			fos = new FileOutputStream(f);

			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return f;

	}

	@Override
	public void onBackPressed()
	{
		// Runs on both paths, so leaving by back never leaves theme routing set for the next
		// visit.
		AppLockState.clearThemeBackgroundRouting();
		if(isFromCrop) {
			finish();
			// NEW_TASK with CLEAR_TOP brings an existing instance of the target forward and
			// removes the activities above it, instead of stacking a new copy.
			Intent intent = new Intent(this, AppLockWhatsAppFakeMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else {
			try {
				// An interstitial that has not finished loading is skipped rather than waited for,
				// so back always finishes at once.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
			catch (Exception exception) {

			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.lay_crop_image);
		initViews();
		loadInterstitialAd();

		// Stored lock theme index, 0 when never set.
		lockTheme = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.getInt("lock_theme", 0);
		displayMetrics = getApplicationContext().getResources().getDisplayMetrics();

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Must run before any save, because every save path depends on packageName.
		packageName = getPackageName();
		isFromCrop = getIntent().getBooleanExtra("isFromCrop",false);

		if (AppLockState.pickedImageUri != null) {
			imageUri = AppLockState.pickedImageUri;

			// A pending crop result is decoded directly from the image path
			if (AppLockState.cropResultPending) {
				// decodeFile treats the URI's string form as a plain file path. The flag is reset
				// so the next opening decodes through the URI branch.
				sourceBitmap = BitmapFactory.decodeFile(imageUri.toString());
				sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
				AppLockState.cropResultPending = false;

			}
			else {
				try {
					// Screen height is passed to BitmapUtils as a size bound, so large images are
					// decoded smaller.
					sourceBitmap = BitmapUtils.decodeUri(getApplicationContext(), imageUri, screenHeight);
					loadedFromUri = true;
					sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

				}
				catch (IOException e) {
					// On failure sourceBitmap stays unset, and a toast reports the error.
					Toast.makeText(getApplicationContext(), "Error While Loading Image", 2000).show();
				}
			}

		}

		else {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
			}
			else {
				tempFile = new File(getFilesDir(), "temp.jpg");
			}
			// Decodes bounded by the screen size, then rotates to match the orientation recorded
			// in the file, before the mutable copy is made.
			sourceBitmap = BitmapUtils.decodeFile(tempFile, screenHeight, screenWidth);
			sourceBitmap = BitmapUtils.correctOrientation(tempFile, sourceBitmap);
			sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

		}
		cropImageView.setImageBitmap(sourceBitmap);

		super.onCreate(bundle);
	}

	@Override
	protected void onDestroy() {
		// Undoes the keep-screen-on flag that onCreate added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}



}
