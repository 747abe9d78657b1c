/*
 * Restores the default lock background. It takes the second name listed in the app's set asset
 * folder, decodes that image scaled toward the screen size, saves it as lock1_bg.jpg in the app's
 * folder on external storage and sets it on the main layout. An IOException from the assets or the
 * file stops the work and shows a toast.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class WithoutRoundDefaultWallpaperClickListener implements View.OnClickListener {
	final AppLockLockActivity_WithoutRound activity;

	WithoutRoundDefaultWallpaperClickListener(
			AppLockLockActivity_WithoutRound activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;

		try {

			File f = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + activity.getPackageName()
					+ "/Background/lock1_bg.jpg");

			DisplayMetrics metrics = new DisplayMetrics();

			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Height and width are the display size in pixels, used only to pick the sample size.
			int height = metrics.heightPixels;

			int width = metrics.widthPixels;

			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;

			Bitmap bitmap;

			// Index 1 is the second name in the folder listing; a folder with fewer than two
			// entries throws ArrayIndexOutOfBoundsException, which the IOException catch does not
			// handle.
			InputStream in = activity.getAssets().open("set/" + activity.getAssets().list("set")[1]);
			BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), options);
			// A stream cannot be read again after decoding, so it is closed here and the asset is
			// reopened for the decode that is kept; this first pass only fills the size fields of
			// options.
			in.close();

			// The target height is the screen height less 100 pixels; for example, on a 1080 by
			// 1920 screen the target is 1080 by 1820.
			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, width,
					height - 100);

			options.inJustDecodeBounds = false;

			in = activity.getAssets().open("set/" + activity.getAssets().list("set")[1]);
			bitmap = BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), options);
			in.close();

			// Written to lock1_bg.jpg, the file this screen shows at start.
			FileOutputStream out = new FileOutputStream(f);
			// Saved at JPEG quality 70, so the next load reads this scaled copy and not the asset.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
			out.close();

			// setBackground requires API 16, which is why NewApi is suppressed on this method.
			activity.findViewById(R.id.rll_main_rnd).setBackground(
					new BitmapDrawable(bitmap));

		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "Default background not set", Toast.LENGTH_SHORT).show();
		}

	}
}
