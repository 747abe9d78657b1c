/*
 * Resets the heart lock screen to its default look when clicked. It decodes a bundled image from
 * the assets set folder at a size fitted to the display, saves it as the screen's background file
 * and shows it. It then puts the plain heart mask back on all ten digit pads and deletes any
 * per-digit picture files. An IOException at any step skips the remaining steps and shows a short
 * toast instead.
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

class HeartResetClickListener implements View.OnClickListener {
    final AppLockHeart_Activity activity;

    HeartResetClickListener(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        try {
            // Any existing contents of this file are overwritten; if its folder is missing,
            // opening the output stream fails with an IOException and the toast is shown.
            File f = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + activity.getPackageName() + "/Background/lock3_bg.jpg");
            Bitmap bitmap;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            int widthPixels = displayMetrics.widthPixels;
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inJustDecodeBounds = false;
            Rect rect = new Rect(0, 0, 0, 0);
            // Takes the fourth name listed in the set folder, so that folder needs at least four
            // entries. This first decode only serves to fill options2 with the image's dimensions
            // before the sample size is chosen.
            InputStream in = activity.getAssets().open("set/" + activity.getAssets().list("set")[3]);
            BitmapFactory.decodeStream(in, rect, options2);
            in.close();
            // The target size is the full screen width and the screen height less 100 pixels.
            options2.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options2, widthPixels, heightPixels - 100);
            options2.inJustDecodeBounds = false;
            // The first stream has been read and closed, so the asset is opened again for the real
            // decode at the chosen sample size.
            rect = new Rect(0, 0, 0, 0);
            in = activity.getAssets().open("set/" + activity.getAssets().list("set")[3]);
            bitmap = BitmapFactory.decodeStream(in, rect, options2);
            in.close();
            FileOutputStream out = new FileOutputStream(f);
            // The image is saved as JPEG at quality 70, and the same in-memory bitmap is shown
            // directly without reading the file back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            activity.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmap));

            activity.maskBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mask_heart);
            activity.zeroPad.setImageBitmap(activity.maskBitmap);
            activity.onePad.setImageBitmap(activity.maskBitmap);
            activity.twoPad.setImageBitmap(activity.maskBitmap);
            activity.threePad.setImageBitmap(activity.maskBitmap);
            activity.fourPad.setImageBitmap(activity.maskBitmap);
            activity.fivePad.setImageBitmap(activity.maskBitmap);
            activity.sixPad.setImageBitmap(activity.maskBitmap);
            activity.sevenPad.setImageBitmap(activity.maskBitmap);
            activity.eightPad.setImageBitmap(activity.maskBitmap);
            activity.ninePad.setImageBitmap(activity.maskBitmap);

            // Files are deleted only after the default background has been written, and all ten
            // delete calls run as soon as any one of the files exists.
            if (activity.zeroFile.exists() || activity.oneFile.exists() || activity.twoFile.exists() || activity.threeFile.exists() || activity.fourFile.exists() || activity.fiveFile.exists() || activity.sixFile.exists() || activity.sevenFile.exists() || activity.eightFile.exists() || activity.nineFile.exists()) {
                activity.zeroFile.delete();
                activity.oneFile.delete();
                activity.twoFile.delete();
                activity.threeFile.delete();
                activity.fourFile.delete();
                activity.fiveFile.delete();
                activity.sixFile.delete();
                activity.sevenFile.delete();
                activity.eightFile.delete();
                activity.nineFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Default background not set", Toast.LENGTH_SHORT).show();
        }
    }
}
