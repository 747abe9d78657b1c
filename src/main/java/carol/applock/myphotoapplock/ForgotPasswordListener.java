/*
 * Click handler for AppLockApplock3's forgot-password control that opens
 * AppLockForgateAndResetPassword and then finishes the lock screen, removing it from the back
 * stack.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class ForgotPasswordListener implements View.OnClickListener {
    final AppLockApplock3 applock;

    ForgotPasswordListener(AppLockApplock3 third) {
        this.applock = third;
    }

    @Override
    public void onClick(View v) {
        this.applock.startActivity(new Intent(this.applock, AppLockForgateAndResetPassword.class));
        this.applock.finish();
    }
}
