/*
 * Turns taps on the ten digit text views of the AppLockApplock6 screen into PIN entry. Each known
 * id appends one digit to both the enteredPin string and the enteredList list, then shows the
 * whole string in pinEditText. After that, updateDots runs and checkPassword checks the result.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class AppLock6DigitClickListener implements View.OnClickListener {
    final AppLockApplock6 activity;

    AppLock6DigitClickListener(AppLockApplock6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view ids do not follow digit order: textView7 is 1, textView5 is 2, textView3 is 3,
        // textView10 is 4, textView8 is 5, textView6 is 6, textView13 is 7, textView11 is 8,
        // textView9 is 9 and textView14 is 0.
        switch (v.getId()) {
            case R.id.textView10:
                this.activity.enteredList.add("4");
                // Declared in the first case; a switch shares one scope, so later cases reassign
                // and reuse this local.
                AppLockApplock6 appLockApplock6 = this.activity;
                // Example: enteredPin "12" becomes "124" and enteredList gains "4". The string and
                // the list grow by one per tap.
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "4";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView11:
                this.activity.enteredList.add("8");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "8";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView13:
                this.activity.enteredList.add("7");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "7";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView14:
                appLockApplock6 = this.activity;
                // Here the string is updated before the list, the reverse of the other cases. Both
                // change before setText, so the display is the same.
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "0";
                this.activity.enteredList.add("0");
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView3:
                this.activity.enteredList.add("3");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "3";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView5:
                this.activity.enteredList.add("2");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "2";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView6:
                this.activity.enteredList.add("6");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "6";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView7:
                this.activity.enteredList.add("1");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "1";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView8:
                this.activity.enteredList.add("5");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "5";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
            case R.id.textView9:
                this.activity.enteredList.add("9");
                appLockApplock6 = this.activity;
                appLockApplock6.enteredPin = String.valueOf(appLockApplock6.enteredPin) + "9";
                this.activity.pinEditText.setText(this.activity.enteredPin);
                break;
        }
        // Runs on every tap, also for unmatched ids, which leave the PIN unchanged.
        this.activity.updateDots();
        // Comes after the dot update, so checkPassword sees the digit just added.
        this.activity.checkPassword();
    }
}
