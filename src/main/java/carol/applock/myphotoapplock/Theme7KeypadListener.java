/*
 * Keypad handler for the theme 7 lock screen. Each digit button appends its digit both to
 * enteredDigits and to the enteredPassword string, then shows that string in passwordField. After
 * the switch it calls refreshPinIndicators and hands the entry to one of four checks on
 * AppLockTheme7, chosen by its mode flags. While isNewTheme is set the method returns at once,
 * recording nothing.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class Theme7KeypadListener implements View.OnClickListener {
  final AppLockTheme7 theme;
  
  Theme7KeypadListener(AppLockTheme7 theme) {
    this.theme = theme;
  }
  
  @Override
  public void onClick(View view) {
    if (!this.theme.isNewTheme) {
      switch (view.getId()) {
        // An id not listed here records no digit, yet still reaches refreshPinIndicators and the
        // mode check below, so the check runs on the unchanged entry.
        default:
          break;
        // Ids map to digits as follows: textView7 is 1, textView5 is 2, textView3 is 3, textView10
        // is 4, textView8 is 5, textView6 is 6, textView13 is 7, textView11 is 8, textView9 is 9
        // and textView14 is 0.
        case R.id.textView7:
          this.theme.enteredDigits.add("1");
          this.theme.enteredPassword += "1";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView10:
          this.theme.enteredDigits.add("4");
          this.theme.enteredPassword += "4";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView13:
          this.theme.enteredDigits.add("7");
          this.theme.enteredPassword += "7";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView5:
          this.theme.enteredDigits.add("2");
          this.theme.enteredPassword += "2";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView8:
          this.theme.enteredDigits.add("5");
          this.theme.enteredPassword += "5";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView11:
          this.theme.enteredDigits.add("8");
          this.theme.enteredPassword += "8";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView14:
          // For 0 the string is appended before the list, unlike the other keys; the resulting
          // state is the same either way.
          this.theme.enteredPassword += "0";
          this.theme.enteredDigits.add("0");
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView3:
          this.theme.enteredDigits.add("3");
          this.theme.enteredPassword += "3";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView6:
          this.theme.enteredDigits.add("6");
          this.theme.enteredPassword += "6";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
        case R.id.textView9:
          this.theme.enteredDigits.add("9");
          this.theme.enteredPassword += "9";
          this.theme.passwordField.setText(this.theme.enteredPassword);
          break;
      } 
    } else {
      return;
    } 
    this.theme.refreshPinIndicators();
    // Only the first flag that is set picks the handler, tested in the order isChangingPassword,
    // settingNewPassword, confirmingNew. With none set, the entry is checked as an unlock by
    // verifyPassword.
    if (this.theme.isChangingPassword) {
      this.theme.checkOldPassword();
    } else if (this.theme.settingNewPassword) {
      this.theme.captureNewPassword();
    } else if (this.theme.confirmingNew) {
      this.theme.confirmNewPassword();
    } else {
      this.theme.verifyPassword();
    } 
  }
}
