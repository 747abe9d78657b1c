package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Restores the first bundled wallpaper under assets/set, saves it as lock_bg.jpg and shows it.
 */
class DefaultWallpaperClickListener implements View.OnClickListener {
	final AppLockLockActivity_Round activity;

	DefaultWallpaperClickListener(AppLockLockActivity_Round activity) {
		this.activity = activity;
	}   

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;

		// Only IOException is caught; on such a failure the current background stays unchanged.
		try {

			File f = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + activity.getPackageName()
					+ "/Background/lock_bg.jpg");

			DisplayMetrics metrics = new DisplayMetrics();

			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int height = metrics.heightPixels;

			int width = metrics.widthPixels;

			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;

			Bitmap bitmap;

			// The asset is entry 0 of the "set" listing. An empty folder throws
			// ArrayIndexOutOfBoundsException, which this catch does not handle.
			BitmapFactory.decodeStream(
					activity.getAssets().open(
							"set/" + activity.getAssets().list("set")[0]),
					new Rect(0, 0, 0, 0), options);

			// Sampling targets the screen width and a height 100 pixels less than the screen.
			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, width,
					height - 100);

			options.inJustDecodeBounds = false;

			bitmap = BitmapFactory.decodeStream(activity.getAssets().open(
					"set/" + activity.getAssets().list("set")[0]),
					new Rect(0, 0, 0, 0), options);

			// The saved copy is a JPEG at quality 70 and replaces any existing file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(f));

			activity.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmap));

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
