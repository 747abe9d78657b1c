/*
 * On tap, opens AppLockForgateAndResetPassword and finishes this AppLockApplock5 screen, so Back
 * from the reset screen does not return here.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class AppLock5ForgotClickListener implements View.OnClickListener {
    final AppLockApplock5 activity;

    AppLock5ForgotClickListener(AppLockApplock5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, AppLockForgateAndResetPassword.class));
        this.activity.finish();
    }
}
