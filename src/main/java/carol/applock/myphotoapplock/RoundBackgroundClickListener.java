/*
 * Restores the round lock screen's default look when its view is clicked. It decodes the fifth
 * entry of the "set" asset folder, sampled down to fit the screen, saves it as lock4_bg.jpg under
 * the app's external Android/data folder, and sets it as the background of rll_main_rnd. It then
 * reloads the mask_round drawable into Round_Round_Activity's maskBitmap, shows it on all ten pan
 * views, and deletes the activity's ten per-key files if any of them exists. An IOException skips
 * the remaining steps and shows a toast.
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

class RoundBackgroundClickListener implements View.OnClickListener {
    final Round_Round_Activity activity;

    RoundBackgroundClickListener(Round_Round_Activity activity) {
        this.activity = activity;
    }

    /**
     * NewApi is suppressed because View.setBackground needs API level 16.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + this.activity.getPackageName() + "/Background/lock4_bg.jpg");
            DisplayMetrics displaymetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenHeight = displaymetrics.heightPixels;
            int screenWidth = displaymetrics.widthPixels;

            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = false;

            // The "set" folder must list at least five entries. Index 4 is looked up again for the
            // second open, so both reads pick the same asset only while the listing order stays
            // the same.
            InputStream sizingStream = this.activity.getAssets().open("set/" + this.activity.getAssets().list("set")[4]);
            BitmapFactory.decodeStream(sizingStream, new Rect(0, 0, 0, 0), option);
            sizingStream.close();

            // The first decode leaves the image size in option.outWidth and outHeight. Those
            // values go, with a target of the screen width by the screen height minus 100 pixels,
            // into choosing the sample size for the second decode.
            option.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(option, screenWidth, screenHeight - 100);
            option.inJustDecodeBounds = false;

            InputStream assetStream = this.activity.getAssets().open("set/" + this.activity.getAssets().list("set")[4]);
            Bitmap bmp = BitmapFactory.decodeStream(assetStream, new Rect(0, 0, 0, 0), option);
            assetStream.close();
            // FileOutputStream creates or truncates lock4_bg.jpg. If the Background folder is
            // missing it throws FileNotFoundException, which is an IOException, so the toast
            // appears and the background is left unchanged.
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            this.activity.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bmp));

            // The mask is reloaded from resources and the same bitmap instance is set on all ten
            // pan views.
            this.activity.maskBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.mask_round);
            this.activity.zeroPanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.onePanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.twoPanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.threePanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.fourPanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.fivePanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.sixPanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.sevenPanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.eightPanView.setImageBitmap(this.activity.maskBitmap);
            this.activity.ninePanView.setImageBitmap(this.activity.maskBitmap);

            // The exists checks only decide whether to try the deletes. Once any file is present,
            // all ten delete calls run, and delete on a missing file just returns false.
            if (this.activity.zeroFile.exists() || this.activity.oneFile.exists() || this.activity.twoFile.exists() || this.activity.threeFile.exists() || this.activity.fourFile.exists() || this.activity.fiveFile.exists() || this.activity.sixFile.exists() || this.activity.sevenFile.exists() || this.activity.eightFile.exists() || this.activity.nineFile.exists()) {
                this.activity.zeroFile.delete();
                this.activity.oneFile.delete();
                this.activity.twoFile.delete();
                this.activity.threeFile.delete();
                this.activity.fourFile.delete();
                this.activity.fiveFile.delete();
                this.activity.sixFile.delete();
                this.activity.sevenFile.delete();
                this.activity.eightFile.delete();
                this.activity.nineFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "Default background not set", Toast.LENGTH_SHORT).show();
        }
    }
}
