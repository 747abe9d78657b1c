/*
 * Switches from settings to AppLockWhatsAppFakeMainActivity and finishes the settings activity, so
 * back does not return to settings.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class SettingsFakeMainClickListener implements View.OnClickListener {
		final AppLockSetting settings;

		SettingsFakeMainClickListener(AppLockSetting settings) {
			this.settings = settings;
		}

		@Override
		public void onClick(View v) {
			settings.startActivity(new Intent(settings.getApplicationContext(),AppLockWhatsAppFakeMainActivity.class));
			settings.finish();
		}
	}
