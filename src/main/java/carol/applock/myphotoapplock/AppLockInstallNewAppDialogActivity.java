/*
 * Shows a full-screen translucent dialog for the app whose package name arrives in the "packName"
 * extra, and looks up that app's label. It wires the dialog's negative and positive buttons to
 * InstallDialogDismissListener and InstallDialogAddListener, each given this activity. Those
 * listeners work from the dialogView, packName and appLabel fields filled in onCreate.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

public class AppLockInstallNewAppDialogActivity extends Activity{
	Dialog dialog;
	View dialogView;
	String packName;
	String appLabel;

	public void setButtonListeners() {
		dialogView.findViewById(R.id.btn_neg).setOnClickListener(new InstallDialogDismissListener(this));
		dialogView.findViewById(R.id.btn_pos).setOnClickListener(new InstallDialogAddListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Zero animation resources suppress the window transition, so only the dialog is seen
		// appearing.
		overridePendingTransition(0, 0);

		dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		LayoutInflater layoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView=layoutInflater.inflate(R.layout.activity_add_app_dialog, null);
		dialog.setContentView(dialogView);
		dialog.show();
		packName = getIntent().getStringExtra("packName");	
		ApplicationInfo aInfo = null;
		try {
			aInfo = getPackageManager().getApplicationInfo(packName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("main", "Exceptin : " + e);
		}
		appLabel= (String) getPackageManager().getApplicationLabel(aInfo);
		// Runs last because the buttons live inside dialogView, which must already be inflated,
		// and the listeners may read packName and appLabel.
		setButtonListeners();
	}
}
