package carol.applock.myphotoapplock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import carol.viyu.lockpattern.SetLockPatternActivity;

import java.io.File;

/**
 * Done button of the crop screen. The mode flags are checked in independent ifs, so one click can
 * run more than one branch if several flags are set.
 */
class CropDoneClickListener implements View.OnClickListener {
	final AppLockCropImageActivity activity;
	CropDoneClickListener(AppLockCropImageActivity activity2) { this.activity = activity2; }

	@Override
	public void onClick(View v) {
		// Any exception is swallowed. Branches that already ran keep their effects, and the screen
		// stays open unless finish was already called.
		try {
			if (AppState.AppLockState.cropThemeBackground) {
				// Theme backgrounds are resized with 500 and settings backgrounds with 700.
				// getCroppedImage is called again in each branch.
				Bitmap croppedBitmap = activity.resizeBitmap(activity.cropImageView.getCroppedImage(), 500);
				activity.saveThemeBackground(croppedBitmap);
				// hand the cropped image to the theme that requested it
				if (AppState.AppLockState.roundThemeCrop) {
					AppLockLockActivity_Round.setBackgroundBitmap(croppedBitmap);
					AppState.AppLockState.roundThemeCrop = false;
				} else if (AppState.AppLockState.withoutRoundThemeCrop) {
					AppLockLockActivity_WithoutRound.setBackgroundImage(croppedBitmap);
					AppState.AppLockState.withoutRoundThemeCrop = false;
				} else if (AppState.AppLockState.newFaceThemeCrop) {
					AppLockNew_Face_Theme_Activity.setRootBackground(croppedBitmap);
					AppState.AppLockState.newFaceThemeCrop = false;
				} else if (AppState.AppLockState.heartThemeCrop) {
					AppLockHeart_Activity.setBackgroundBitmap(croppedBitmap);
					AppState.AppLockState.heartThemeCrop = false;
				} else if (AppState.AppLockState.roundRoundThemeCrop) {
					Round_Round_Activity.setBackgroundBitmap(croppedBitmap);
					AppState.AppLockState.roundRoundThemeCrop = false;
				} else if (AppState.AppLockState.theme6Crop) {
					AppLockThem6.applyTileBackgrounds(croppedBitmap);
					AppState.AppLockState.theme6Crop = false;
				} else if (AppState.AppLockState.theme7Crop) {
					AppLockTheme7.applyThemeBackgrounds(croppedBitmap);
					AppState.AppLockState.theme7Crop = false;
				} else if (AppState.AppLockState.theme8Crop) {
					AppLockTheme8.applyBackground(croppedBitmap);
					AppState.AppLockState.theme8Crop = false;
				} else if (AppState.AppLockState.lockPatternCrop) {
					SetLockPatternActivity.setBackgroundBitmap(croppedBitmap);
					AppState.AppLockState.lockPatternCrop = false;
				} else if (AppState.AppLockState.blackDotPatternCrop) {
					AppLockPatternLockWithBlackDot.setBackgroundBitmap(croppedBitmap);
					AppState.AppLockState.blackDotPatternCrop = false;
				}
				// Only the first set theme flag is served and cleared, and any other set theme
				// flags stay set. cropThemeBackground is always cleared here.
				AppState.AppLockState.cropThemeBackground = false;
				activity.finish();
			}
			if (AppState.AppLockState.cropSettingBackground) {
				Bitmap croppedImage = activity.resizeBitmap(activity.cropImageView.getCroppedImage(), 700);
				activity.saveSettingBackground(croppedImage);
				activity.startActivity(new Intent(activity, AppLockSetting.class));
				AppState.AppLockState.cropSettingBackground = false;
				activity.finish();
			}
			if (activity.fromWhatsAppFake) {
				File croppedFile = AppLockCropImageActivity.saveCroppedImageToFile(activity.cropImageView.getCroppedImage());
				Intent intent = new Intent(activity, AppLockWhatsAppFakeMainActivity.class);
				intent.putExtra("isFromCrop", true);
				intent.putExtra("finalCrop", croppedFile);
				// FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
				intent.addFlags(67141632);
				activity.startActivity(intent);
				activity.finish();
			}
			// This sends the crop to the per-key thumbnail named by selectedThumbKey, which was
			// set when a keypad key started the gallery pick.
			if (AppLockNew_Face_Theme_Activity.lockScreenShown) {
				AppState.AppLockState.croppedThumbBitmap = activity.cropImageView.getCroppedImage();
				activity.saveThumbnail(AppState.AppLockState.selectedThumbKey);
				activity.finish();
			}
			if (activity.newThemeCrop) {
				// newThemeBitmap is set before the theme activity starts and saved afterwards.
				// Both flags are cleared so a later crop does not take this branch again.
				if (AppState.AppLockState.newTheme6) {
					AppState.AppLockState.newThemeBitmap = activity.cropImageView.getCroppedImage();
					Intent intent = new Intent(activity, AppLockThem6.class);
					intent.putExtra("isnewtheme", true);
					activity.startActivity(intent);
					activity.finish();
					AppLockCropImageActivity.saveNewThemeBitmap(AppState.AppLockState.newThemeBitmap);
					activity.newThemeCrop = false;
					AppState.AppLockState.newTheme6 = false;
					activity.finish();
				} else if (AppState.AppLockState.newTheme7) {
					AppState.AppLockState.newThemeBitmap = activity.cropImageView.getCroppedImage();
					Intent intent = new Intent(activity, AppLockTheme7.class);
					intent.putExtra("isnewtheme", true);
					activity.startActivity(intent);
					AppLockCropImageActivity.saveNewThemeBitmap(AppState.AppLockState.newThemeBitmap);
					activity.newThemeCrop = false;
					AppState.AppLockState.newTheme7 = false;
					activity.finish();
				} else if (AppState.AppLockState.newTheme8) {
					AppState.AppLockState.newThemeBitmap = activity.cropImageView.getCroppedImage();
					Intent intent = new Intent(activity, AppLockTheme8.class);
					intent.putExtra("isnewtheme", true);
					activity.startActivity(intent);
					AppLockCropImageActivity.saveNewThemeBitmap(AppState.AppLockState.newThemeBitmap);
					activity.newThemeCrop = false;
					AppState.AppLockState.newTheme8 = false;
					activity.finish();
				}
			}
		} catch (Exception e) {
		}
	}
}
