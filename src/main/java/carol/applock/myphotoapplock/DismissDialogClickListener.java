/*
 * Click handler that closes the dialog it was built with, such as a cancel button inside a
 * settings dialog.
 */
package carol.applock.myphotoapplock;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final AppLockSetting settings;
	private final Dialog dialog;

	DismissDialogClickListener(AppLockSetting settings, Dialog dialog) {
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
