/*
 * Sends the user from the AppLockApplock2 screen to the forgot-and-reset-password screen. It
 * starts that activity and then finishes the current one.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class ApplockForgotClickListener implements View.OnClickListener {
    final AppLockApplock2 activity;


    ApplockForgotClickListener(AppLockApplock2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AppLockForgateAndResetPassword.class));
        // Finishing after the start takes this screen off the back stack, so back from the reset
        // screen does not return here.
        activity.finish();
    }
}
