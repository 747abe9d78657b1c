package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class AppLock6ConfirmClickListener implements View.OnClickListener {
    final AppLockApplock6 activity;

    AppLock6ConfirmClickListener(AppLockApplock6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RESULT_OK is returned either way. Only when doOpenAct is set does this also switch
        // the service to lock theme 6 and drop the transition animation.
        if (this.activity.doOpenAct) {
            MyAppLockService.lockTheme = 6;
            this.activity.overridePendingTransition(0, 0);
            this.activity.setResult(Activity.RESULT_OK);
        }
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
