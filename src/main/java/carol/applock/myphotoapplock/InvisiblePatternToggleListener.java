package carol.applock.myphotoapplock;

import android.view.View;

class InvisiblePatternToggleListener implements View.OnClickListener {
		final AppLockSetting settings;

		InvisiblePatternToggleListener(AppLockSetting settings) {
			this.settings = settings;
		}

		@Override
		public void onClick(View v) {
			// Each click flips the flag. The preference is committed before the field changes, so
			// both hold the same value afterwards.
			if (settings.invisiblePattern) {
				settings.prefsEditor.putBoolean("invisiblePattern", false);
				settings.prefsEditor.commit();
				settings.invisiblePattern = false;
			} else {
				settings.prefsEditor.putBoolean("invisiblePattern", true);
				settings.prefsEditor.commit();
				settings.invisiblePattern = true;
			}
		}
	}
