/*
 * Opens the system screen for choosing a new device password via the
 * android.app.action.SET_NEW_PASSWORD action, then dismisses the dialog the listener was built
 * with.
 */
package carol.applock.myphotoapplock;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class SetPasswordClickListener implements View.OnClickListener {
		final AppLockSetting settings;
		private final Dialog dialog;

		SetPasswordClickListener(AppLockSetting settings, Dialog dialog) {
			this.settings = settings;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setAction("android.app.action.SET_NEW_PASSWORD");
			// If no activity handles the action, ActivityNotFoundException is thrown here, before
			// the dialog is dismissed.
			settings.startActivity(intent);
			dialog.dismiss();
		}
	}
