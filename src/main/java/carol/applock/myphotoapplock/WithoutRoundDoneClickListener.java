/*
 * Closes the lock screen without round with RESULT_OK when its done button is pressed.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class WithoutRoundDoneClickListener implements View.OnClickListener {
	final AppLockLockActivity_WithoutRound activity;

	WithoutRoundDoneClickListener(AppLockLockActivity_WithoutRound activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// With openActivityAfter set, it also sets the service's lockTheme to 1 and turns off the
		// transition animation; in both cases the result is RESULT_OK before finish.
		if (activity.openActivityAfter) {

			MyAppLockService.lockTheme = 1;
			activity.overridePendingTransition(0, 0);
			activity.setResult(Activity.RESULT_OK);

		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();

	}

}
