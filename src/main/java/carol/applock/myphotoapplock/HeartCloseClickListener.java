/*
 * Closes the heart-theme lock screen with RESULT_OK. When the activity was opened with openAct, it
 * first sets the service's static lockTheme to 3 and asks for no transition animation.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class HeartCloseClickListener implements View.OnClickListener {
    final AppLockHeart_Activity activity;

    HeartCloseClickListener(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.openAct) {
            MyAppLockService.lockTheme = 3;
            this.activity.overridePendingTransition(0, 0);
            this.activity.setResult(Activity.RESULT_OK);
        }
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
