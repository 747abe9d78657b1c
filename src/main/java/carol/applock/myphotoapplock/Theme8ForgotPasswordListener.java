/*
 * Opens the forgotten-password reset screen and finishes the theme 8 lock screen, so going back
 * does not return to it.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class Theme8ForgotPasswordListener implements View.OnClickListener {
    final AppLockTheme8 theme;

    Theme8ForgotPasswordListener(AppLockTheme8 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        theme.startActivity(new Intent(theme, AppLockForgateAndResetPassword.class));
        theme.finish();
    }
}
