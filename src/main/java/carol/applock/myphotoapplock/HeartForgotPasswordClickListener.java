/*
 * Moves from the heart theme lock screen to AppLockForgateAndResetPassword when the
 * forgot-password control is tapped.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class HeartForgotPasswordClickListener implements View.OnClickListener {
    /**
     * The heart lock screen that opens the reset screen and is then closed.
     */
    final AppLockHeart_Activity activity;

    HeartForgotPasswordClickListener(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AppLockForgateAndResetPassword.class));
        // Finishing removes the lock screen, so backing out of the reset screen does not return to
        // it.
        activity.finish();
    }
}
