/*
 * Handles presses on the image digit keys of the home lock service's keypad. Each press adds its
 * digit to pressedKeys, appends it to the enteredPin string and shows the updated PIN in
 * passwordField. The service is then asked to refresh its PIN dots and check the passcode, in that
 * order. All state lives in the service, so this listener keeps none of its own.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class ImageDigitClickListener implements View.OnClickListener {
    final AppLockHomeLockService service;

    ImageDigitClickListener(AppLockHomeLockService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_one:
                this.service.pressedKeys.add("1");
                // Appending to a null pin gives the text "null", so enteredPin needs to
                // start as an empty string.
                this.service.enteredPin += "1";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_two:
                this.service.pressedKeys.add("2");
                this.service.enteredPin += "2";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_three_new:
                this.service.pressedKeys.add("3");
                this.service.enteredPin += "3";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_four:
                this.service.pressedKeys.add("4");
                this.service.enteredPin += "4";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_five:
                this.service.pressedKeys.add("5");
                this.service.enteredPin += "5";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_six:
                this.service.pressedKeys.add("6");
                this.service.enteredPin += "6";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_seven:
                this.service.pressedKeys.add("7");
                this.service.enteredPin += "7";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_nine:
                this.service.pressedKeys.add("9");
                this.service.enteredPin += "9";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_zero:
                // Zero appends to enteredPin before adding to pressedKeys, while the other keys do
                // the reverse; both orders end in the same state.
                this.service.enteredPin += "0";
                this.service.pressedKeys.add("0");
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            default:
                // Any other image key is the eight
                this.service.pressedKeys.add("8");
                this.service.enteredPin += "8";
                this.service.passwordField.setText(this.service.enteredPin);
                break;
        }
        // These two calls run after every press, including the default branch, so the dots and the
        // passcode check both see the digit just added.
        this.service.refreshPinDots();
        this.service.checkPasscode();
    }
}
