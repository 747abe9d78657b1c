/*
 * Turns taps on the ten digit images of the AppLockApplock5 screen into PIN entry. Each known id
 * appends one digit to both the enteredPin string and the pinDigits list, then shows the full
 * string in pinInput. After that, updateDots runs and verifyPin checks the result.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class AppLock5DigitClickListener implements View.OnClickListener {
    final AppLockApplock5 activity;

    AppLock5DigitClickListener(AppLockApplock5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids map as follows: ImageView11 is 0; ImageView7, 8 and 9 are 7, 8 and 9; imageView1 to
        // imageView6 are 1 to 6. The capital and lower-case prefixes are different ids.
        switch (v.getId()) {
            case R.id.ImageView11:
                // This local is declared in the zero case, but a switch shares one scope, so later
                // cases reassign and reuse it.
                AppLockApplock5 appLockApplock5 = this.activity;
                // Example: enteredPin "35" becomes "350" and pinDigits gains "0", keeping one list
                // entry per character of the string.
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "0";
                this.activity.pinDigits.add("0");
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.ImageView7:
                // Other cases add to the list before the string. Both change before setText, so
                // what is shown is the same.
                this.activity.pinDigits.add("7");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "7";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.ImageView8:
                this.activity.pinDigits.add("8");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "8";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.ImageView9:
                this.activity.pinDigits.add("9");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "9";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.imageView1:
                this.activity.pinDigits.add("1");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "1";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.imageView2:
                this.activity.pinDigits.add("2");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "2";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.imageView3:
                this.activity.pinDigits.add("3");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "3";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.imageView4:
                this.activity.pinDigits.add("4");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "4";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.imageView5:
                this.activity.pinDigits.add("5");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "5";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
            case R.id.imageView6:
                this.activity.pinDigits.add("6");
                appLockApplock5 = this.activity;
                appLockApplock5.enteredPin = String.valueOf(appLockApplock5.enteredPin) + "6";
                this.activity.pinInput.setText(this.activity.enteredPin);
                break;
        }
        // Runs for every tap, including ids the switch does not match, which leave the PIN
        // unchanged.
        this.activity.updateDots();
        // Comes after the dot update, so verifyPin sees the digit just added.
        this.activity.verifyPin();
    }
}
