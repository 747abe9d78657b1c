/*
 * Handles the forgotten-password button. It commits forgatePass as true in the shared preferences,
 * then opens the lock screen for the theme given by the static
 * AppLockForgateAndResetPassword.themeIndex and finishes this screen. Indexes 0 to 7 each map to
 * one lock activity. Any other value starts nothing and leaves this screen open, though the
 * preference is already committed. Each launch carries the same extras: isAnswered and doOpenAct
 * false, and isfromchange_pass true.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final AppLockForgateAndResetPassword activity;

    ForgetPasswordClickListener(AppLockForgateAndResetPassword activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // commit writes synchronously and returns once the write is done, so the flag is stored
        // before any lock activity below is started.
        this.activity.editor.putBoolean("forgatePass", true);
        this.activity.editor.commit();
        // These are separate ifs, not a chain, but themeIndex holds a single value, so at most one
        // block matches.
        if (AppLockForgateAndResetPassword.themeIndex == 0) {
            // The intent is built from the application context. For an explicit intent like this
            // one, only the target class decides which screen opens.
            Intent intent = new Intent(this.activity.getApplicationContext(), AppLockLockActivity_Round.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            // s_flag, vib_flag and hide_flag copy sound_chap, vib_chap and hide_chap. A missing
            // key gives sound on, vibration off and hide off.
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.editor.commit();
            this.activity.startActivity(intent);
            // Finishing after startActivity removes this screen from the back stack, so Back from
            // the lock screen does not return here.
            this.activity.finish();
        }
        // Index 1 opens the WithoutRound lock screen with the same extras. The blocks for later
        // indexes follow the same pattern and differ only in the target class.
        if (AppLockForgateAndResetPassword.themeIndex == 1) {
            Intent intent = new Intent(this.activity.getApplicationContext(), AppLockLockActivity_WithoutRound.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Index 2 opens the new face theme screen.
        if (AppLockForgateAndResetPassword.themeIndex == 2) {
            Intent intent = new Intent(this.activity.getApplicationContext(), AppLockNew_Face_Theme_Activity.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Index 3 opens the heart theme screen.
        if (AppLockForgateAndResetPassword.themeIndex == 3) {
            Intent intent = new Intent(this.activity.getApplicationContext(), AppLockHeart_Activity.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Index 4 opens Round_Round_Activity.
        if (AppLockForgateAndResetPassword.themeIndex == 4) {
            Intent intent = new Intent(this.activity.getApplicationContext(), Round_Round_Activity.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Index 5 opens AppLockThem6.
        if (AppLockForgateAndResetPassword.themeIndex == 5) {
            Intent intent = new Intent(this.activity.getApplicationContext(), AppLockThem6.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Index 6 opens AppLockTheme7.
        if (AppLockForgateAndResetPassword.themeIndex == 6) {
            Intent intent = new Intent(this.activity.getApplicationContext(), AppLockTheme7.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Index 7 opens AppLockTheme8.
        if (AppLockForgateAndResetPassword.themeIndex == 7) {
            Intent intent = new Intent(this.activity.getApplicationContext(), AppLockTheme8.class);
            intent.putExtra("isAnswered", false);
            intent.putExtra("doOpenAct", false);
            intent.putExtra("s_flag", this.activity.preferences.getBoolean("sound_chap", true));
            intent.putExtra("vib_flag", this.activity.preferences.getBoolean("vib_chap", false));
            intent.putExtra("hide_flag", this.activity.preferences.getBoolean("hide_chap", false));
            intent.putExtra("isfromchange_pass", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
