/*
 * Opens PhotoDisplayActivity from settings and finishes the settings activity, so back from the
 * photo screen does not return to settings.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

import carolphotostudio.photoart.PhotoDisplayActivity;

class PhotoDisplayClickListener implements View.OnClickListener {
	final AppLockSetting settings;

	PhotoDisplayClickListener(AppLockSetting settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings.getApplicationContext(),PhotoDisplayActivity.class));
		settings.finish();
	}
}
