/*
 * Opens AppLockForgateAndResetPassword from the lock activity and finishes the lock activity, so
 * pressing back does not return to the lock screen.
 */
package renvedor.suport.act;

import android.content.Intent;
import android.view.View;

import carol.applock.myphotoapplock.AppLockForgateAndResetPassword;

class ForgotPasswordListener implements View.OnClickListener {

	final AppLockActivity activity;

	ForgotPasswordListener(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	public void onClick(View v) {

		activity.startActivity(new Intent(activity,
				AppLockForgateAndResetPassword.class));
		activity.finish();
	}

}
