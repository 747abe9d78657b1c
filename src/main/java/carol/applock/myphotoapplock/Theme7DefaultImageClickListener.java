/*
 * Restores the theme 7 default background. On click it decodes the seventh entry of the "set"
 * asset folder with a sample size chosen for the screen. It saves the result as a JPEG under the
 * app's external data folder, then passes the bitmap to AppLockTheme7.changeBg. The asset is
 * opened twice because each decode consumes and closes its stream.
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

class Theme7DefaultImageClickListener implements View.OnClickListener {
  final AppLockTheme7 theme;
  
  Theme7DefaultImageClickListener(AppLockTheme7 theme) {
    this.theme = theme;
  }
  
  @Override
  public void onClick(View view) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = false;
    try {
      // If the Background directory does not exist, the later FileOutputStream throws
      // FileNotFoundException, which is an IOException and lands in the catch below.
      File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + this.theme.getPackageName() + "/Background/lock6_bg.jpg");
      DisplayMetrics displayMetrics = new DisplayMetrics();
      this.theme.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      int height = displayMetrics.heightPixels;
      int width = displayMetrics.widthPixels;
      // first decode fills in the image size used to pick the sample size
      InputStream in = this.theme.getAssets().open("set/" + (this.theme.getAssets().list("set"))[6]);
      // Index 6 needs at least seven entries in the asset listing; with fewer,
      // ArrayIndexOutOfBoundsException propagates, because the catch handles only IOException.
      BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), options);
      in.close();
      // The height target is reduced by 100 pixels; for example, a 1080x1920 display requests 1080
      // wide by 1820 high.
      options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, width, height - 100);
      options.inJustDecodeBounds = false;
      in = this.theme.getAssets().open("set/" + (this.theme.getAssets().list("set"))[6]);
      Bitmap bitmap = BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), options);
      in.close();
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      // Quality 70 JPEG; the FileOutputStream truncates any earlier lock6_bg.jpg, so each click
      // overwrites it.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
      fileOutputStream.close();
      AppLockTheme7.changeBg(bitmap);
    } catch (IOException e) {
      // Any I/O failure is logged and shown in a Toast, and the background is then not applied.
      e.printStackTrace();
      Toast.makeText(this.theme, "Default background not set", Toast.LENGTH_SHORT).show();
    } 
  }
}
