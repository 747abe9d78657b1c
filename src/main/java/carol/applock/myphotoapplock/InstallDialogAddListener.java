/*
 * Handles the add button of the new-app install dialog. It locks the dialog's package by adding it
 * to the service's in-memory collection and to the database, then dismisses the dialog and closes
 * the activity.
 */
package carol.applock.myphotoapplock;

import android.view.View;

import renvedor.suport.act.AppLockDatabase;
import renvedor.suport.act.MyAppLockService;

class InstallDialogAddListener implements View.OnClickListener {
	final AppLockInstallNewAppDialogActivity activity;

	InstallDialogAddListener(AppLockInstallNewAppDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppLockDatabase database = new AppLockDatabase(activity);

		// When the service's collection is null, nothing is stored, not even in the database, but
		// the dialog still closes.
		if (MyAppLockService.lockedPackages != null) {
			MyAppLockService.lockedPackages.add(activity.packName);
			database.addLockedApp(activity.packName, 1);
			database.setLockState(activity.packName, 1);
		}
		activity.dialog.dismiss();
		activity.finish();

	}

}
