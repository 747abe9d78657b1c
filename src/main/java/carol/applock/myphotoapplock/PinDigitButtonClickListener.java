package carol.applock.myphotoapplock;

import android.view.View;

/**
 * Appends the digit of the pressed ib_ key to both pressedKeys and enteredPin and shows the
 * result. It then refreshes the dots and checks the passcode.
 */
class PinDigitButtonClickListener implements View.OnClickListener {
    final AppLockHomeLockService service;

    PinDigitButtonClickListener(AppLockHomeLockService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_one:
                // pressedKeys gets one single-character entry per press, alongside the growing
                // enteredPin string.
                this.service.pressedKeys.add("1");
                AppLockHomeLockService appLockHomeLockService = this.service;
                // String.valueOf turns a null pin into the text "null", so enteredPin needs to
                // start as an empty string.
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("1").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_two:
                this.service.pressedKeys.add("2");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("2").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_three:
                this.service.pressedKeys.add("3");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("3").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_four:
                this.service.pressedKeys.add("4");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("4").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_five:
                this.service.pressedKeys.add("5");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("5").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_six:
                this.service.pressedKeys.add("6");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("6").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_seven:
                this.service.pressedKeys.add("7");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("7").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_eight:
                this.service.pressedKeys.add("8");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("8").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_nine:
                this.service.pressedKeys.add("9");
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("9").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.ib_zero:
                appLockHomeLockService = this.service;
                appLockHomeLockService.enteredPin = new StringBuilder(String.valueOf(appLockHomeLockService.enteredPin)).append("0").toString();
                // For zero the pin is extended before pressedKeys is updated. Both finish before
                // the refresh below, so the order has no visible effect.
                this.service.pressedKeys.add("0");
                this.service.passwordField.setText(this.service.enteredPin);
                break;
        }
        // These calls run for every click, including ids that match no case. Such clicks leave the
        // pin and pressedKeys unchanged.
        this.service.refreshPinDots();
        this.service.checkPasscode();
    }
}
