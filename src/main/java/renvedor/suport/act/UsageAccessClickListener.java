/*
 * Opens the system Usage Access settings screen and closes the dialog it was built with.
 */
package renvedor.suport.act;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class UsageAccessClickListener implements View.OnClickListener {

	final ApplistActivity activity;
	private final Dialog dialog;

	UsageAccessClickListener(ApplistActivity applistActivity, Dialog d) {
		this.activity = applistActivity;
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				Settings.ACTION_USAGE_ACCESS_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The intent is started with request code 7 and the NEW_TASK flag added above; the dialog
		// is dismissed afterwards.
		activity.startActivityForResult(intent, 7);
		dialog.dismiss();
	}

}
