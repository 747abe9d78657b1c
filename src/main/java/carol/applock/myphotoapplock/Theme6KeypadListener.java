/*
 * Keypad handler for the theme 6 lock screen. Each digit button appends its digit both to the
 * pressedKeys list and to the enteredPassword string, then shows that string in passwordField.
 * After the switch it refreshes the indicators and hands the entry to one of four checks on
 * AppLockThem6, chosen by its mode flags. While newTheme is set the method returns at once,
 * recording nothing and running no check.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class Theme6KeypadListener implements View.OnClickListener {
  final AppLockThem6 theme;
  
  Theme6KeypadListener(AppLockThem6 theme) {
    this.theme = theme;
  }
  
  @Override
  public void onClick(View view) {
    if (!this.theme.newTheme) {
      switch (view.getId()) {
        // An id not listed here records no digit, yet still falls through to updateIndicators and
        // the mode check below, so the check runs on the unchanged entry.
        default:
          break;
        // Ids map to digits as follows: imageView1 to imageView3 are 1 to 3, imageView4 to
        // imageView6 are 4 to 6, ImageView7 to ImageView9 are 7 to 9, and ImageView11 is 0.
        case R.id.imageView1:
          this.theme.pressedKeys.add("1");
          this.theme.enteredPassword += "1";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.imageView4:
          this.theme.pressedKeys.add("4");
          this.theme.enteredPassword += "4";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.ImageView7:
          this.theme.pressedKeys.add("7");
          this.theme.enteredPassword += "7";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.imageView2:
          this.theme.pressedKeys.add("2");
          this.theme.enteredPassword += "2";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.imageView5:
          this.theme.pressedKeys.add("5");
          this.theme.enteredPassword += "5";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.ImageView8:
          this.theme.pressedKeys.add("8");
          this.theme.enteredPassword += "8";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.ImageView11:
          // For 0 the string is appended before the list, unlike the other keys; the resulting
          // state is the same either way.
          this.theme.enteredPassword += "0";
          this.theme.pressedKeys.add("0");
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.imageView3:
          this.theme.pressedKeys.add("3");
          this.theme.enteredPassword += "3";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.imageView6:
          this.theme.pressedKeys.add("6");
          this.theme.enteredPassword += "6";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.ImageView9:
          this.theme.pressedKeys.add("9");
          this.theme.enteredPassword += "9";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
      } 
    } else {
      return;
    } 
    // For example, pressing imageView2 then ImageView11 leaves enteredPassword as "20" and
    // pressedKeys as [2, 0], and each of the two presses runs the indicator refresh and one check.
    this.theme.updateIndicators();
    // Order matters: changingPassword is tested first, then oldPasswordVerified, then
    // newPasswordEntered. Only the first flag that is set runs its handler, and with none set the
    // entry is checked as an unlock.
    if (this.theme.changingPassword) {
      this.theme.verifyOldPassword();
    } else if (this.theme.oldPasswordVerified) {
      this.theme.setNewPassword();
    } else if (this.theme.newPasswordEntered) {
      this.theme.confirmNewPassword();
    } else {
      this.theme.verifyPassword();
    } 
  }
}
