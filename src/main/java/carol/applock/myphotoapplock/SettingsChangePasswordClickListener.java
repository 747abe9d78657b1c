/*
 * Opens the lock activity tied to the saved lockTheme so the lock can be changed, then closes
 * AppLockSetting. Themes 0 to 7 get an intent marked isfromchange_pass that also carries the
 * sound, vibration and hide settings read from pref at click time. Themes 8 and 9 open
 * pattern-setting screens with a bare intent.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

import carol.viyu.lockpattern.SetLockPatternActivity;

/**
 * Opens the lock screen that matches the saved theme so the user can enter a new passcode. The
 * settings screen is then closed.
 */
class SettingsChangePasswordClickListener implements View.OnClickListener {
  /**
   * Settings activity that supplies lockTheme, pref and editor, and is finished after each launch.
   */
  final AppLockSetting setting;
  
  SettingsChangePasswordClickListener(AppLockSetting setting) {
    this.setting = setting;
  }
  
  @Override
  public void onClick(View view) {
    // lockTheme picks the lock activity, with 0 to 7 each mapping to one class below and the
    // pattern themes 8 and 9 to their set-pattern screens. Any other value makes the click do
    // nothing. The checks are separate ifs, but the values are distinct,
    // so at most one branch runs.
    if (this.setting.lockTheme == 0) {
      // The application context only names the target class; startActivity is called on the
      // activity, so no new-task flag is needed.
      Intent intent = new Intent(this.setting.getApplicationContext(), AppLockLockActivity_Round.class);
      // Every branch puts the same extras and only the target class differs. A new extra must be
      // added to all eight branches.
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      // If a preference was never saved, sound defaults to on and vibration and hide default to
      // off.
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      // Preferences are read as they stand at the click. Changes still pending in editor are not
      // visible to getBoolean, and in this branch commit() runs only after these reads.
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      // Example: with only sound_chap saved as false, the intent carries s_flag false, vib_flag
      // false and hide_flag false.
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      // Marks this launch as a passcode change rather than an ordinary unlock.
      intent.putExtra("isfromchange_pass", true);
      // commit() writes pending editor changes synchronously before the lock screen starts.
      this.setting.editor.commit();
      // startActivity only queues the launch, so finishing right after still lets the lock screen
      // appear.
      this.setting.startActivity(intent);
      // finish() after startActivity closes settings, so going back from the lock screen does not
      // land here.
      this.setting.finish();
    } 
    // From here on the branches do not call editor.commit(), so pending editor changes are not
    // committed by this click.
    if (this.setting.lockTheme == 1) {
      Intent intent = new Intent(this.setting.getApplicationContext(), AppLockLockActivity_WithoutRound.class);
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      intent.putExtra("isfromchange_pass", true);
      this.setting.startActivity(intent);
      this.setting.finish();
    } 
    if (this.setting.lockTheme == 2) {
      Intent intent = new Intent(this.setting.getApplicationContext(), AppLockNew_Face_Theme_Activity.class);
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      intent.putExtra("isfromchange_pass", true);
      this.setting.startActivity(intent);
      this.setting.finish();
    } 
    if (this.setting.lockTheme == 3) {
      Intent intent = new Intent(this.setting.getApplicationContext(), AppLockHeart_Activity.class);
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      intent.putExtra("isfromchange_pass", true);
      this.setting.startActivity(intent);
      this.setting.finish();
    } 
    // Theme 4 opens Round_Round_Activity, a different class from theme 0's
    // AppLockLockActivity_Round.
    if (this.setting.lockTheme == 4) {
      Intent intent = new Intent(this.setting.getApplicationContext(), Round_Round_Activity.class);
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      intent.putExtra("isfromchange_pass", true);
      this.setting.startActivity(intent);
      this.setting.finish();
    } 
    // Class numbers run one above lockTheme here: theme 5 opens AppLockThem6, theme 6
    // AppLockTheme7 and theme 7 AppLockTheme8.
    if (this.setting.lockTheme == 5) {
      Intent intent = new Intent(this.setting.getApplicationContext(), AppLockThem6.class);
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      intent.putExtra("isfromchange_pass", true);
      this.setting.startActivity(intent);
      this.setting.finish();
    } 
    if (this.setting.lockTheme == 6) {
      Intent intent = new Intent(this.setting.getApplicationContext(), AppLockTheme7.class);
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      intent.putExtra("isfromchange_pass", true);
      this.setting.startActivity(intent);
      this.setting.finish();
    } 
    if (this.setting.lockTheme == 7) {
      Intent intent = new Intent(this.setting.getApplicationContext(), AppLockTheme8.class);
      intent.putExtra("isAnswered", false);
      intent.putExtra("doOpenAct", false);
      intent.putExtra("s_flag", this.setting.pref.getBoolean("sound_chap", true));
      intent.putExtra("vib_flag", this.setting.pref.getBoolean("vib_chap", false));
      intent.putExtra("hide_flag", this.setting.pref.getBoolean("hide_chap", false));
      intent.putExtra("isfromchange_pass", true);
      this.setting.startActivity(intent);
      this.setting.finish();
    } 
    // The pattern themes send no extras, so sound, vibration, hide and the change flag are not
    // passed to those screens.
    if (this.setting.lockTheme == 8) {
      this.setting.startActivity(new Intent(this.setting.getApplicationContext(), SetLockPatternActivity.class));
      this.setting.finish();
    }
    // Theme 9 opens AppLockPatternLockWithBlackDot from this package, while theme 8 uses the
    // library's SetLockPatternActivity.
    if (this.setting.lockTheme == 9) {
      this.setting.startActivity(new Intent(this.setting.getApplicationContext(), AppLockPatternLockWithBlackDot.class));
      this.setting.finish();
    }
  }
}
