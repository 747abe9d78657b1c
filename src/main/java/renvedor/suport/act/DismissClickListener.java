/*
 * Click listener that dismisses the dialog it was built with; it is attached to button3 of the
 * usage-access dialog.
 */
package renvedor.suport.act;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ApplistActivity activity;
	private final Dialog dialog;

	DismissClickListener(ApplistActivity applistActivity, Dialog d) {
		this.activity = applistActivity;
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
