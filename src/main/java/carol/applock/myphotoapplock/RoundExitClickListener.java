/*
 * Exit button for the round lock screen, which always finishes the screen with RESULT_OK. When
 * openActivityAfter is set, it first sets the service's lock theme to 4 and asks for no transition
 * animation.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class RoundExitClickListener implements View.OnClickListener {
    final Round_Round_Activity activity;

    RoundExitClickListener(Round_Round_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.openActivityAfter) {
            MyAppLockService.lockTheme=4;
            activity.overridePendingTransition(0, 0);
            activity.setResult(Activity.RESULT_OK);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
