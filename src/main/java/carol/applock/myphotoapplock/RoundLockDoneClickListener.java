/*
 * Closes the round lock screen with RESULT_OK when its done button is pressed.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class RoundLockDoneClickListener implements View.OnClickListener {
	final AppLockLockActivity_Round activity;

	RoundLockDoneClickListener(AppLockLockActivity_Round activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// With openActOnUnlock set, it also resets the service's lockTheme to 0 and turns off the
		// transition animation; in both cases the result is RESULT_OK before finish.
		if (activity.openActOnUnlock) {

			MyAppLockService.lockTheme = 0;
			activity.overridePendingTransition(0, 0);
			activity.setResult(Activity.RESULT_OK);


		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
