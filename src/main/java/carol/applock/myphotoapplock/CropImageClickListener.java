/*
 * Runs when the user confirms a crop and sends the cropped image where the static AppLockState
 * flags and the activity's own fields say. Five checks run in order, and none excludes the others:
 * a background for one theme, a background for every lock screen, a crop returned to
 * AppLockWhatsAppFakeMainActivity, a photo for a passcode key, and an image for a new tile theme.
 * Most branches clear the flag that selected them and finish the activity. Any exception in the
 * chain ends in a short error toast instead of a crash.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import carol.viyu.lockpattern.SetLockPatternActivity;

import java.io.File;

class CropImageClickListener implements View.OnClickListener {
    final AppLockCropImageActivityBg activity;

    CropImageClickListener(AppLockCropImageActivityBg activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Bitmap scaledCroppedBitmap;
            Bitmap allBackgroundsBitmap;
            if (AppLockState.pickThemeBackground) {
                // Theme backgrounds are scaled with an argument of 500, and the all-screens
                // background below uses 700. The scaled bitmap is saved first and then pushed to
                // whichever theme screen asked for it.
                scaledCroppedBitmap = this.activity.scaleBitmap(this.activity.cropImageView.getCroppedImage(), 500);
                this.activity.saveLockBackgroundForTheme(scaledCroppedBitmap);
                // Only the first theme flag found set is served and cleared. If several are set,
                // the others stay set and are picked up by a later crop.
                if (AppLockState.forRoundTheme) {
                    AppLockLockActivity_Round.setBackgroundBitmap(scaledCroppedBitmap);
                    AppLockState.forRoundTheme = false;
                } else if (AppLockState.forWithoutRoundTheme) {
                    AppLockLockActivity_WithoutRound.setBackgroundImage(scaledCroppedBitmap);
                    AppLockState.forWithoutRoundTheme = false;
                } else if (AppLockState.forNewFaceTheme) {
                    AppLockNew_Face_Theme_Activity.setRootBackground(scaledCroppedBitmap);
                    AppLockState.forNewFaceTheme = false;
                } else if (AppLockState.forHeartTheme) {
                    AppLockHeart_Activity.setBackgroundBitmap(scaledCroppedBitmap);
                    AppLockState.forHeartTheme = false;
                } else if (AppLockState.forRoundRoundTheme) {
                    Round_Round_Activity.setBackgroundBitmap(scaledCroppedBitmap);
                    AppLockState.forRoundRoundTheme = false;
                } else if (AppLockState.forTheme6) {
                    AppLockThem6.applyTileBackgrounds(scaledCroppedBitmap);
                    AppLockState.forTheme6 = false;
                } else if (AppLockState.forTheme7) {
                    AppLockTheme7.applyThemeBackgrounds(scaledCroppedBitmap);
                    AppLockState.forTheme7 = false;
                } else if (AppLockState.forTheme8) {
                    AppLockTheme8.applyBackground(scaledCroppedBitmap);
                    AppLockState.forTheme8 = false;
                } else if (AppLockState.forLockPattern) {
                    SetLockPatternActivity.setBackgroundBitmap(scaledCroppedBitmap);
                    AppLockState.forLockPattern = false;
                } else if (AppLockState.forBlackDotPattern) {
                    AppLockPatternLockWithBlackDot.setBackgroundBitmap(scaledCroppedBitmap);
                    AppLockState.forBlackDotPattern = false;
                }
                // pickThemeBackground is cleared even when no theme flag matched; in that case the
                // bitmap is only saved.
                AppLockState.pickThemeBackground = false;
                this.activity.finish();
            }
            // This is not an else. If pickAllBackgrounds is also set, the crop is fetched again,
            // scaled with 700 and applied to every lock screen before AppLockSetting opens.
            if (AppLockState.pickAllBackgrounds) {
                allBackgroundsBitmap = this.activity.scaleBitmap(this.activity.cropImageView.getCroppedImage(), 700);
                this.activity.saveAllLockBackgrounds(allBackgroundsBitmap);
                this.activity.startActivity(new Intent(this.activity, AppLockSetting.class));
                AppLockState.pickAllBackgrounds = false;
                this.activity.finish();
            }
            // The crop is written to a file, and the File object itself goes into the finalCrop
            // extra. File is Serializable, so putExtra stores it as a serializable extra.
            if (this.activity.isFromCrop) {
                File file = AppLockCropImageActivityBg.saveLockBackground(this.activity.cropImageView.getCroppedImage());
                Intent intent = new Intent(this.activity, AppLockWhatsAppFakeMainActivity.class);
                intent.putExtra("isFromCrop", true);
                intent.putExtra("finalCrop", file);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
            // lockScreenShown is static and stays set, so a crop already taken above (the screen is
            // finishing) is not saved as a key photo. The cropped image is stored in selectedBitmap before
            // saveImage runs, and saveImage gets the key of the tapped digit.
            if (AppLockNew_Face_Theme_Activity.lockScreenShown && !this.activity.isFinishing()) {
                AppLockState.selectedBitmap = this.activity.cropImageView.getCroppedImage();
                this.activity.saveImage(AppLockState.selectedThumbKey);
                this.activity.finish();
            }
            // loadedFromUri marks an image picked for a new theme. newTheme6, newTheme7 and
            // newTheme8 decide which theme screen opens with isnewtheme set.
            if (this.activity.loadedFromUri) {
                if (AppLockState.newTheme6) {
                    // newThemeImage is static, so it outlives this screen, and it is also saved as
                    // that theme's background. Clearing loadedFromUri and newTheme6 keeps the next
                    // crop from taking this route.
                    AppLockState.newThemeImage = this.activity.cropImageView.getCroppedImage();
                    Intent intent = new Intent(this.activity, AppLockThem6.class);
                    intent.putExtra("isnewtheme", true);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    AppLockCropImageActivityBg.saveLockBackgroundByTheme(AppLockState.newThemeImage);
                    this.activity.loadedFromUri = false;
                    AppLockState.newTheme6 = false;
                    this.activity.finish();
                } else if (AppLockState.newTheme7) {
                    AppLockState.newThemeImage = this.activity.cropImageView.getCroppedImage();
                    Intent intent = new Intent(this.activity, AppLockTheme7.class);
                    intent.putExtra("isnewtheme", true);
                    this.activity.startActivity(intent);
                    AppLockCropImageActivityBg.saveLockBackgroundByTheme(AppLockState.newThemeImage);
                    this.activity.loadedFromUri = false;
                    AppLockState.newTheme7 = false;
                    this.activity.finish();
                } else if (AppLockState.newTheme8) {
                    AppLockState.newThemeImage = this.activity.cropImageView.getCroppedImage();
                    Intent intent = new Intent(this.activity, AppLockTheme8.class);
                    intent.putExtra("isnewtheme", true);
                    this.activity.startActivity(intent);
                    AppLockCropImageActivityBg.saveLockBackgroundByTheme(AppLockState.newThemeImage);
                    this.activity.loadedFromUri = false;
                    AppLockState.newTheme8 = false;
                    this.activity.finish();
                }
            }
        } catch (Exception e) {
            // Steps that ran before the failure stay done, so flags cleared or images saved
            // earlier in this click are not rolled back.
            Toast.makeText(this.activity, "Error While Saveing Image", 2000).show();
        }
    }
}
