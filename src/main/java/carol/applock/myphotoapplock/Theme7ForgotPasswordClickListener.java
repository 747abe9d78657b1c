/*
 * Forgot-password button handler: it opens AppLockForgateAndResetPassword and finishes the theme 7
 * lock screen, removing it from the back stack.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class Theme7ForgotPasswordClickListener implements View.OnClickListener {
  final AppLockTheme7 theme;
  
  Theme7ForgotPasswordClickListener(AppLockTheme7 theme) {
    this.theme = theme;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.theme, AppLockForgateAndResetPassword.class);
    this.theme.startActivity(intent);
    this.theme.finish();
  }
}
