/*
 * Handles a tap on a bundled background. The tapped position picks a file name from
 * AppLockDefaultBackground.assetNames, and that file under the background asset folder is decoded
 * and passed to the activity to save for every lock screen.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final AppLockDefaultBackground activity;

    BackgroundItemClickListener(AppLockDefaultBackground activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bitmap bitmap;
        new Intent(this.activity, AppLockSetting.class);
        // The position indexes assetNames directly, so the grid must list its images in the same
        // order as that array.
        String bgFileName = AppLockDefaultBackground.assetNames[position];
        try {
            InputStream in = this.activity.assetManager.open("background/" + bgFileName);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            this.activity.saveAllLockBackgrounds(bitmap);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // finish runs even when the asset could not be opened, so a failed read just closes the
        // screen without saving anything.
        this.activity.finish();
    }
}
