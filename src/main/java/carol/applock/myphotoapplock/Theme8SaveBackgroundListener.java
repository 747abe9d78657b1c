/*
 * Resets the theme 8 lock background to a bundled image. It decodes the entry at index 7 of the
 * assets' set folder, sampled to fit the screen, and saves it as a JPEG at quality 70 under the
 * app's external Background folder. It then applies the image to the theme.
 */
package carol.applock.myphotoapplock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class Theme8SaveBackgroundListener implements View.OnClickListener {
    final AppLockTheme8 theme;

    Theme8SaveBackgroundListener(AppLockTheme8 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + theme.getPackageName() + "/Background/" + "lock7_bg.jpg");
            DisplayMetrics metrics = new DisplayMetrics();
            theme.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            BitmapFactory.Options optionsTemp = new BitmapFactory.Options();
            optionsTemp.inJustDecodeBounds = false;
            InputStream in = theme.getAssets().open("set/" + theme.getAssets().list("set")[7]);
            // This first pass records the image's size in the options, which are then passed to
            // the sample-size helper.
            BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), optionsTemp);
            in.close();
            // The target area is the screen width by the height less 100 pixels, so a 1080x1920
            // screen gives 1080 by 1820.
            optionsTemp.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(optionsTemp, width, height - 100);
            optionsTemp.inJustDecodeBounds = false;
            in = theme.getAssets().open("set/" + theme.getAssets().list("set")[7]);
            Bitmap backPic = BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), optionsTemp);
            in.close();
            FileOutputStream out = new FileOutputStream(file);
            backPic.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            // This apply step runs only after the file is written; an IOException at any earlier
            // step skips it and shows a toast instead.
            AppLockTheme8.applyBackground(backPic);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(theme, "Default background not set", Toast.LENGTH_SHORT).show();
        }
    }
}
