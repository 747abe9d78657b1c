/*
 * Moves from the round lock screen to AppLockForgateAndResetPassword when the forgot-password
 * control is tapped.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class RoundLockForgotPasswordClickListener implements View.OnClickListener {
    final AppLockLockActivity_Round activity;

    RoundLockForgotPasswordClickListener(AppLockLockActivity_Round activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the context, so no new-task flag is needed to start the reset
        // screen.
        Intent intent = new Intent(activity, AppLockForgateAndResetPassword.class);
        // Starts the reset screen and then finishes this one, so Back does not return to the lock
        // screen.
        activity.startActivity(intent);
        activity.finish();
    }
}
