/*
 * Click handler that leaves the themes screen for AppLockWhatsAppFakeMainActivity.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class ThemesBackClickListener implements View.OnClickListener {
	/**
	 * Serves both as the Context for the Intent and as the activity that gets finished.
	 */
	final AppLockLockThemesActivity activity;

	ThemesBackClickListener(AppLockLockThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishing here means Back from the fake main screen does not return to the themes
		// screen.
		activity.startActivity(new Intent(activity.getApplicationContext(),AppLockWhatsAppFakeMainActivity.class));
		activity.finish();
	}
}
