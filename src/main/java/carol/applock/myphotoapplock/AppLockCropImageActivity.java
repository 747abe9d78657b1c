/*
 * Adds only the Done behaviour: doneButton exists once super.onCreate has built the crop view, so
 * the listener is attached after it.
 */
package carol.applock.myphotoapplock;

import android.os.Bundle;

/**
 * Crop screen for key photos, new tile themes and the album picker: it loads and saves as
 * AppLockCropImageActivityBg does, and CropDoneClickListener picks what Done saves.
 */
public class AppLockCropImageActivity extends AppLockCropImageActivityBg {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		doneButton.setOnClickListener(new CropDoneClickListener(this));
	}
}
