/*
 * Handles the done button of AppLockCropImageActivity by sending the cropped image wherever the
 * current flags ask for it. The checks are separate if blocks taken in order: a theme background,
 * the settings background, the isFromCrop hand-off, a per-key thumbnail, and a new theme 6, 7 or 8
 * from a picked image. Every branch ends by calling finish. The theme, settings and new-theme
 * branches also clear the flags they acted on, so the next crop is not routed the same way.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import carol.viyu.lockpattern.SetLockPatternActivity;

import java.io.File;

class CropDoneClickListener implements View.OnClickListener {
	final AppLockCropImageActivity activity;
	CropDoneClickListener(AppLockCropImageActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		// An exception shows an error toast. Branches that already ran keep their effects, and the
		// screen stays open unless finish was already called.
		try {
			// Only the first set sub-flag in the chain below gets the bitmap and is cleared. Any
			// other set sub-flags stay set. cropThemeBackground is cleared even when no sub-flag
			// matched.
			if (AppLockState.cropThemeBackground) {
				// The crop is saved first, then handed to exactly one theme, both using the same
				// scaled bitmap.
				Bitmap croppedBitmap = activity.scaleBitmap(activity.cropImageView.getCroppedImage(), 500);
				activity.saveLockBackgroundForTheme(croppedBitmap);
				// hand the cropped image to the theme that requested it
				if (AppLockState.roundThemeCrop) {
					AppLockLockActivity_Round.setBackgroundBitmap(croppedBitmap);
					AppLockState.roundThemeCrop = false;
				} else if (AppLockState.withoutRoundThemeCrop) {
					AppLockLockActivity_WithoutRound.setBackgroundImage(croppedBitmap);
					AppLockState.withoutRoundThemeCrop = false;
				} else if (AppLockState.newFaceThemeCrop) {
					AppLockNew_Face_Theme_Activity.setRootBackground(croppedBitmap);
					AppLockState.newFaceThemeCrop = false;
				} else if (AppLockState.heartThemeCrop) {
					AppLockHeart_Activity.setBackgroundBitmap(croppedBitmap);
					AppLockState.heartThemeCrop = false;
				} else if (AppLockState.roundRoundThemeCrop) {
					Round_Round_Activity.setBackgroundBitmap(croppedBitmap);
					AppLockState.roundRoundThemeCrop = false;
				} else if (AppLockState.theme6Crop) {
					AppLockThem6.applyTileBackgrounds(croppedBitmap);
					AppLockState.theme6Crop = false;
				} else if (AppLockState.theme7Crop) {
					AppLockTheme7.applyThemeBackgrounds(croppedBitmap);
					AppLockState.theme7Crop = false;
				} else if (AppLockState.theme8Crop) {
					AppLockTheme8.applyBackground(croppedBitmap);
					AppLockState.theme8Crop = false;
				} else if (AppLockState.lockPatternCrop) {
					SetLockPatternActivity.setBackgroundBitmap(croppedBitmap);
					AppLockState.lockPatternCrop = false;
				} else if (AppLockState.blackDotPatternCrop) {
					AppLockPatternLockWithBlackDot.setBackgroundBitmap(croppedBitmap);
					AppLockState.blackDotPatternCrop = false;
				}
				AppLockState.cropThemeBackground = false;
				activity.finish();
			}
			// This does not depend on the block above. If both flags are set it runs as well,
			// taking a fresh crop passed to scaleBitmap with 700, and opens AppLockSetting before
			// finishing.
			if (AppLockState.cropSettingBackground) {
				Bitmap croppedImage = activity.scaleBitmap(activity.cropImageView.getCroppedImage(), 700);
				activity.saveAllLockBackgrounds(croppedImage);
				activity.startActivity(new Intent(activity, AppLockSetting.class));
				AppLockState.cropSettingBackground = false;
				activity.finish();
			}
			if (activity.isFromCrop) {
				// The saved File goes into the finalCrop extra through the Serializable overload
				// of putExtra, since File is Serializable. isFromCrop itself is not cleared here.
				File croppedFile = AppLockCropImageActivity.saveLockBackground(activity.cropImageView.getCroppedImage());
				Intent intent = new Intent(activity, AppLockWhatsAppFakeMainActivity.class);
				intent.putExtra("isFromCrop", true);
				intent.putExtra("finalCrop", croppedFile);
				// Clear-top and clear-task flags are set together on the intent for the started
				// screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.finish();
			}
			// This sends the crop to the per-key thumbnail named by selectedThumbKey, which was
			// set when a keypad key started the gallery pick, unless a branch above has already taken the crop.
			if (AppLockNew_Face_Theme_Activity.lockScreenShown && !activity.isFinishing()) {
				AppLockState.selectedBitmap = activity.cropImageView.getCroppedImage();
				activity.saveImage(AppLockState.selectedThumbKey);
				activity.finish();
			}
			// With none of newTheme6, newTheme7 or newTheme8 set, nothing happens and
			// loadedFromUri stays true.
			if (activity.loadedFromUri) {
				if (AppLockState.newTheme6) {
					// The target gets only the isnewtheme extra, so the bitmap travels through the
					// shared newThemeBitmap field, which must be set before startActivity.
					AppLockState.newThemeBitmap = activity.cropImageView.getCroppedImage();
					Intent intent = new Intent(activity, AppLockThem6.class);
					intent.putExtra("isnewtheme", true);
					activity.startActivity(intent);
					activity.finish();
					// The file is written after the new screen has been requested, and the bitmap
					// is already in newThemeBitmap.
					AppLockCropImageActivity.saveLockBackgroundByTheme(AppLockState.newThemeBitmap);
					activity.loadedFromUri = false;
					AppLockState.newTheme6 = false;
					activity.finish();
				} else if (AppLockState.newTheme7) {
					AppLockState.newThemeBitmap = activity.cropImageView.getCroppedImage();
					Intent intent = new Intent(activity, AppLockTheme7.class);
					intent.putExtra("isnewtheme", true);
					activity.startActivity(intent);
					AppLockCropImageActivity.saveLockBackgroundByTheme(AppLockState.newThemeBitmap);
					activity.loadedFromUri = false;
					AppLockState.newTheme7 = false;
					activity.finish();
				} else if (AppLockState.newTheme8) {
					AppLockState.newThemeBitmap = activity.cropImageView.getCroppedImage();
					Intent intent = new Intent(activity, AppLockTheme8.class);
					intent.putExtra("isnewtheme", true);
					activity.startActivity(intent);
					AppLockCropImageActivity.saveLockBackgroundByTheme(AppLockState.newThemeBitmap);
					activity.loadedFromUri = false;
					AppLockState.newTheme8 = false;
					activity.finish();
				}
			}
		} catch (Exception e) {
			Toast.makeText(activity, "Error While Saveing Image", 2000).show();
		}
	}
}
