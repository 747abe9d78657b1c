/*
 * Restores the theme screen's default look. The third asset in the "set" folder is decoded,
 * downsampled to fit the screen, saved as JPEG to lock2_bg.jpg in the app's external Background
 * folder, and shown as the rll_main_rnd background. All ten key thumbnails are then reset to the
 * hex_image placeholder, and the per-key thumbnail files are deleted. An IOException stops the
 * sequence where it occurs and shows a toast.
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

class SetBackgroundClickListener implements View.OnClickListener {
    final AppLockNew_Face_Theme_Activity activity;


    SetBackgroundClickListener(AppLockNew_Face_Theme_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        try {
            // If the Background folder does not exist, the FileOutputStream below throws
            // FileNotFoundException, which is an IOException. That happens after both decodes and
            // ends in the toast.
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/Android/data/" + activity.getPackageName()
                    + "/Background/lock2_bg.jpg");
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int displayHeight = metrics.heightPixels;
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = false;
            // The "set" folder must hold at least three entries. Otherwise this throws
            // ArrayIndexOutOfBoundsException, which the IOException handler does not catch. Both
            // opens use index 2, so both passes read the same file.
            InputStream in = activity.getAssets().open("set/" + activity.getAssets().list("set")[2]);
            // This first decode fills options1.outWidth and outHeight, which calculateInSampleSize
            // reads on the next step.
            BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), options1);
            in.close();
            int displayWidth = metrics.widthPixels;
            // The requested height leaves 100 px for the rest of the screen. For example, a
            // 1080x1920 display requests 1080x1820.
            options1.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options1, displayWidth, displayHeight - 100);
            options1.inJustDecodeBounds = false;
            in = activity.getAssets().open("set/" + activity.getAssets().list("set")[2]);
            // Decodes again from a reopened stream, since the first pass consumed the earlier one.
            // The computed inSampleSize now shrinks the image; a value of 2 halves each dimension.
            Bitmap bitmap = BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), options1);
            in.close();
            FileOutputStream out = new FileOutputStream(file);
            // Saves at JPEG quality 70 to the file built above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            // setBackground needs API 16, which the NewApi suppression on this method covers.
            activity.findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(bitmap));

            BitmapFactory.decodeResource(activity.getResources(), R.drawable.mask_2);
            activity.defaultThumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.hex_image);
            activity.thumbZeroView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbOneView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbTwoView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbThreeView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbFourView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbFiveView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbSixView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbSevenView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbEightView.setImageBitmap(activity.defaultThumbnail);
            activity.thumbNineView.setImageBitmap(activity.defaultThumbnail);
            // If any one thumbnail file exists, all ten are deleted. Deleting a missing file only
            // returns false, so the missing ones cause no harm.
            if (activity.thumbZeroFile.exists() || activity.thumbOneFile.exists() || activity.thumbTwoFile.exists() || activity.thumbThreeFile.exists() || activity.thumbFourFile.exists() || activity.thumbFiveFile.exists() || activity.thumbSixFile.exists() || activity.thumbSevenFile.exists() || activity.thumbEightFile.exists() || activity.thumbNineFile.exists()) {
                activity.thumbZeroFile.delete();
                activity.thumbOneFile.delete();
                activity.thumbTwoFile.delete();
                activity.thumbThreeFile.delete();
                activity.thumbFourFile.delete();
                activity.thumbFiveFile.delete();
                activity.thumbSixFile.delete();
                activity.thumbSevenFile.delete();
                activity.thumbEightFile.delete();
                activity.thumbNineFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The toast covers every IOException in the try block, including an asset that cannot
            // be opened and a save that fails.
            Toast.makeText(activity, "Default background not set", Toast.LENGTH_SHORT).show();
        }
    }
}
