/*
 * Opens AppLockSnapGallary from settings without finishing settings. Settings stays on the back
 * stack, so back from the gallery returns to it.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class SettingsGalleryClickListener implements View.OnClickListener {
	final AppLockSetting settings;

	SettingsGalleryClickListener(AppLockSetting settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings.getApplicationContext(),AppLockSnapGallary.class));
	}
}
