/*
 * Opens the password reset screen from the lock screen without round and finishes the lock
 * activity, so it does not stay beneath that screen in the back stack.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class WithoutRoundForgotPasswordClickListener implements View.OnClickListener {
	final AppLockLockActivity_WithoutRound activity;

	WithoutRoundForgotPasswordClickListener(
			AppLockLockActivity_WithoutRound activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Open forgot password activity
		Intent intent = new Intent(activity,
				AppLockForgateAndResetPassword.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
