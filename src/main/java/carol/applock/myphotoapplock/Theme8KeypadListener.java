/*
 * Handles digit taps on the theme 8 lock screen only while isNewTheme is false; in theme-editing
 * mode every tap is ignored. Each digit is appended to the enteredDigits list and to the
 * enteredPin string that the password field shows. The indicators are then refreshed and one
 * password step runs.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class Theme8KeypadListener implements View.OnClickListener {
    final AppLockTheme8 theme;

    Theme8KeypadListener(AppLockTheme8 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // Unlike the round keypad, a tap in theme-editing mode here does nothing at all, not even
        // the password step.
        if (!theme.isNewTheme) {
            switch (v.getId()) {
                // The view ids do not follow the digits: textView8 to textView11 give 5 to 8,
                // textView15 gives 9 and textView17 gives 0.
                case R.id.textView1:
                    // After taps 1, 2, 3 the list holds [1, 2, 3] and the field shows '123'.
                    theme.enteredDigits.add("1");
                    theme.enteredPin += "1";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView2:
                    theme.enteredDigits.add("2");
                    theme.enteredPin += "2";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView3:
                    theme.enteredDigits.add("3");
                    theme.enteredPin += "3";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView4:
                    theme.enteredDigits.add("4");
                    theme.enteredPin += "4";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView8:
                    theme.enteredDigits.add("5");
                    theme.enteredPin += "5";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView9:
                    theme.enteredDigits.add("6");
                    theme.enteredPin += "6";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView10:
                    theme.enteredDigits.add("7");
                    theme.enteredPin += "7";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView11:
                    theme.enteredDigits.add("8");
                    theme.enteredPin += "8";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                case R.id.textView15:
                    theme.enteredDigits.add("9");
                    theme.enteredPin += "9";
                    theme.passwordField.setText(theme.enteredPin);
                    break;
                // Only this case appends to the string before the list, with the same outcome.
                case R.id.textView17:
                    theme.enteredPin += "0";
                    theme.enteredDigits.add("0");
                    theme.passwordField.setText(theme.enteredPin);
                    break;
            }
            // Runs for any clicked id, matched or not, so a tap on an unlisted view still triggers
            // a password step.
            theme.updatePinIndicators();
            // Priority order: changing, then setting new, then confirming, otherwise plain
            // verification.
            if (theme.isChangingPassword) {
                theme.checkOldPassword();
            } else if (theme.isSettingNew) {
                theme.storeNewPassword();
            } else if (theme.isConfirming) {
                theme.confirmNewPassword();
            } else {
                theme.verifyPassword();
            }
        }
    }
}
