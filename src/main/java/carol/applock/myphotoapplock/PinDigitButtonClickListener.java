/*
 * Handles presses on the image-button digit keys of the home lock service's PIN pad. A press on
 * any of the ten listed ids adds the digit to pressedKeys, appends it to enteredPin and shows the
 * result in passwordField. The service then refreshes its PIN dots and checks the passcode. The
 * listener holds only the service reference, and all PIN state is kept in the service.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class PinDigitButtonClickListener implements View.OnClickListener {
    final AppLockHomeLockService service;

    PinDigitButtonClickListener(AppLockHomeLockService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so a view with any other id adds no digit but still reaches
        // the refresh and check calls below.
        switch (view.getId()) {
            case R.id.ib_one:
                this.service.pressedKeys.add("1");
                // Appending to a null pin gives the text "null", so enteredPin needs to
                // start as an empty string.
                this.service.enteredPin += "1";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_two:
                this.service.pressedKeys.add("2");
                this.service.enteredPin += "2";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_three:
                this.service.pressedKeys.add("3");
                this.service.enteredPin += "3";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_four:
                this.service.pressedKeys.add("4");
                this.service.enteredPin += "4";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_five:
                this.service.pressedKeys.add("5");
                this.service.enteredPin += "5";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_six:
                this.service.pressedKeys.add("6");
                this.service.enteredPin += "6";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_seven:
                this.service.pressedKeys.add("7");
                this.service.enteredPin += "7";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_eight:
                this.service.pressedKeys.add("8");
                this.service.enteredPin += "8";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_nine:
                this.service.pressedKeys.add("9");
                this.service.enteredPin += "9";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_zero:
                // The two updates run in the opposite order from the other keys, but both finish
                // before the text is set, so the result is the same.
                this.service.enteredPin += "0";
                this.service.pressedKeys.add("0");
                this.service.passwordField.setText(this.service.enteredPin);
                break;
        }
        // The refresh comes before the check, so the dots show the new digit before checkPasscode
        // acts on the shared state.
        this.service.refreshPinDots();
        this.service.checkPasscode();
    }
}
