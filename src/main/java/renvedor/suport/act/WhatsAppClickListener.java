/*
 * Opens AppLockWhatsAppFakeMainActivity from the app list and finishes the list screen. Finishing
 * triggers the list screen's onPause, which may start the lock service.
 */
package renvedor.suport.act;

import android.content.Intent;
import android.view.View;

import carol.applock.myphotoapplock.AppLockWhatsAppFakeMainActivity;

class WhatsAppClickListener implements View.OnClickListener {

	final ApplistActivity activity;

	WhatsAppClickListener(ApplistActivity applistActivity) {
		activity = applistActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				AppLockWhatsAppFakeMainActivity.class));
		activity.finish();
	}

}
