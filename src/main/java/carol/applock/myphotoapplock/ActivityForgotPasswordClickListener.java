/*
 * Click handler for one AppLockApplockActivity1 that opens AppLockForgateAndResetPassword and then
 * finishes the current activity, so it is no longer on the back stack.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class ActivityForgotPasswordClickListener implements View.OnClickListener {
    final AppLockApplockActivity1 activity;
    ActivityForgotPasswordClickListener(AppLockApplockActivity1 activity2) { this.activity = activity2; }

    @Override
    public void onClick(View p1) {
        activity.startActivity(new Intent(activity, AppLockForgateAndResetPassword.class));
        activity.finish();
    }
}
