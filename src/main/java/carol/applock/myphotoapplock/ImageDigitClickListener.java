package carol.applock.myphotoapplock;

import android.view.View;

/**
 * Same digit handling as the ib_ keypad, but for the img_ image keys. Three uses the id
 * img_three_new.
 */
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
                AppLockHomeLockService homeLockService = this.service;
                // String.valueOf turns a null pin into the text "null", so enteredPin needs to
                // start as an empty string.
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("1").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_two:
                this.service.pressedKeys.add("2");
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("2").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_three_new:
                this.service.pressedKeys.add("3");
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("3").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_four:
                this.service.pressedKeys.add("4");
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("4").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_five:
                this.service.pressedKeys.add("5");
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("5").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_six:
                this.service.pressedKeys.add("6");
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("6").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_seven:
                this.service.pressedKeys.add("7");
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("7").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_nine:
                this.service.pressedKeys.add("9");
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("9").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            case R.id.img_zero:
                homeLockService = this.service;
                homeLockService.enteredPin = new StringBuilder(String.valueOf(homeLockService.enteredPin)).append("0").toString();
                this.service.pressedKeys.add("0");
                this.service.passwordField.setText(this.service.enteredPin);
                break;
            default:
                // Any other image key is the eight
                this.service.pressedKeys.add("8");
                // Any view given this listener with an unlisted id enters 8. A new key registered
                // here needs its own case.
                this.service.enteredPin = new StringBuilder(String.valueOf(this.service.enteredPin)).append("8").toString();
                this.service.passwordField.setText(this.service.enteredPin);
                break;
        }
        // Dots refresh and the passcode check run after every click. No click leaves the pin
        // unchanged, because the default branch always appends.
        this.service.refreshPinDots();
        this.service.checkPasscode();
    }
}
