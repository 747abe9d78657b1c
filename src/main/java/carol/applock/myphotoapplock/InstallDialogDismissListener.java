/*
 * Cancels the new-app install dialog by dismissing it and finishing its activity, without locking
 * anything.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class InstallDialogDismissListener implements View.OnClickListener {
	final AppLockInstallNewAppDialogActivity activity;

	InstallDialogDismissListener(AppLockInstallNewAppDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
