/*
 * On tap, opens AppLockForgateAndResetPassword and finishes this AppLockApplock4 screen, so Back
 * from the reset screen does not return here.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class AppLock4ForgotClickListener implements View.OnClickListener {
    final AppLockApplock4 activity;

    AppLock4ForgotClickListener(AppLockApplock4 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, AppLockForgateAndResetPassword.class));
        this.activity.finish();
    }
}
