/*
 * Click handler for one AppLockApplock7 that opens AppLockForgateAndResetPassword and then
 * finishes the current activity, so it is no longer on the back stack.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class Applock7ForgotPasswordClickListener implements View.OnClickListener {
    final AppLockApplock7 applock;
    Applock7ForgotPasswordClickListener(AppLockApplock7 applock2) { this.applock = applock2; }

    @Override
    public void onClick(View p1) {
        applock.startActivity(new Intent(applock, AppLockForgateAndResetPassword.class));
        applock.finish();
    }
}
