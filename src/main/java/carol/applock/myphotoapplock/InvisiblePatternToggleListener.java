/*
 * Flips the invisible-pattern setting. The new value is written through the settings' preference
 * editor under the key "invisiblePattern", and the in-memory field is then updated to match.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class InvisiblePatternToggleListener implements View.OnClickListener {
		final AppLockSetting settings;

		InvisiblePatternToggleListener(AppLockSetting settings) {
			this.settings = settings;
		}

		@Override
		public void onClick(View v) {
			if (settings.invisiblePattern) {
				settings.editor.putBoolean("invisiblePattern", false);
				// commit writes synchronously, so the stored value is in place before the field
				// changes.
				settings.editor.commit();
				settings.invisiblePattern = false;
			} else {
				settings.editor.putBoolean("invisiblePattern", true);
				settings.editor.commit();
				settings.invisiblePattern = true;
			}
		}
	}
