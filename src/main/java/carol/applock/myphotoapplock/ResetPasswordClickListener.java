/*
 * Handles the reset-passcode button. It commits resetPasscode as true, opens
 * AppLockByQuestionAnswerActivity with one boolean extra naming the theme given by the static
 * themeIndex, and finishes this screen. Indexes 7 and 8 both send theme_8. For an index outside 0
 * to 8, the question screen opens with no theme extra.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final AppLockForgateAndResetPassword activity;

    ResetPasswordClickListener(AppLockForgateAndResetPassword activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.editor.putBoolean("resetPasscode", true);
        this.activity.editor.commit();
        // Unlike the forgotten-password path, the target here is the same for every theme; only
        // the extra differs.
        Intent intent = new Intent(this.activity, AppLockByQuestionAnswerActivity.class);
        if (AppLockForgateAndResetPassword.themeIndex == 0) {
            intent.putExtra("isFromReset_round_reset", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 1) {
            intent.putExtra("isFromReset_without_round_reset", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 2) {
            intent.putExtra("isfromreset_newface", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 3) {
            intent.putExtra("isfromreset_heart", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 4) {
            intent.putExtra("isfromreset_round_round", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 5) {
            intent.putExtra("tile_from_reset", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 6) {
            intent.putExtra("theme_7", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 7) {
            intent.putExtra("theme_8", true);
        }
        if (AppLockForgateAndResetPassword.themeIndex == 8) {
            intent.putExtra("theme_8", true);
        }
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
