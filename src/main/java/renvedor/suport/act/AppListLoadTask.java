/*
 * Loads the app list off the main thread and then shows it. onPreExecute shows a cancelable
 * progress dialog with a custom layout, doInBackground fills the activity's appItems and
 * packageIcons through loadInstalledApps, and onPostExecute dismisses the dialog and binds a new
 * AppListAdapter to listView1. Any exception while binding is swallowed, leaving the list unset.
 */
package renvedor.suport.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import carol.applock.myphotoapplock.R;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

class AppListLoadTask extends AsyncTask<String, String, String> {

	final ApplistActivity activity;

	AppListLoadTask(ApplistActivity applistActivity) {
		activity = applistActivity;
	}

	ProgressDialog progressDialog;

	@Override
	protected String doInBackground(String... params) {

		activity.loadInstalledApps();

		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		try {
			progressDialog.dismiss();
			ListView appList = (ListView) activity.findViewById(R.id.listView1);
			activity.adapter = new AppListAdapter(activity, activity.appItems,
					activity.packageIcons);
			appList.setAdapter(activity.adapter);
		} catch (Exception e) {
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		View layout = activity.getLayoutInflater().inflate(
				R.layout.progress_dialog, null);

		ProgressBarCircularIndeterminate progress = (ProgressBarCircularIndeterminate) layout
				.findViewById(R.id.progressBarCircularIndetermininate);
		progress.setBackgroundColor(activity.getResources().getColor(
				R.color.black));

		// setContentView comes after show() because ProgressDialog installs its own layout when it
		// is first shown, and that layout would replace an earlier one.
		progressDialog.show();
		progressDialog.setContentView(layout);

		progressDialog.setCancelable(true);
		super.onPreExecute();
	}

}
