/*
 * Click handler for Round_Round_Activity that starts AppLockForgateAndResetPassword and then
 * finishes the round lock screen, removing it from the back stack.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class RoundForgotPasswordListener implements View.OnClickListener {
    final Round_Round_Activity activity;

    RoundForgotPasswordListener(Round_Round_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AppLockForgateAndResetPassword.class));
        activity.finish();
    }
}
