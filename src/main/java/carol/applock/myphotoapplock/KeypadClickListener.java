/*
 * Handles presses on the ten keypad image buttons of AppLockApplock3 in one of two modes, chosen
 * by the activity's isNewTheme flag. In normal mode a press appends the key's digit to the
 * activity's pressedKeys list and enteredPin string and shows that string in passwordInput. In
 * theme mode the press records a key name in the static AppLockState.selectedThumbKey and opens
 * the system image picker. On either path the listener then calls the activity's updateDots and
 * checkPassword, in that order.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class KeypadClickListener implements View.OnClickListener {
    /**
     * The activity whose fields this listener changes directly; it is read again on every click,
     * so the listener keeps no state of its own.
     */
    final AppLockApplock3 applock;

    KeypadClickListener(AppLockApplock3 applock) {
        this.applock = applock;
    }

    /**
     * Dispatches on the clicked view's id, so one instance can serve all ten key views. For
     * example, pressing 1 then 9 in normal mode leaves enteredPin as "19" and pressedKeys as ["1",
     * "9"].
     */
    @Override
    public void onClick(View v) {

        // In theme mode a key press picks an image for that key, otherwise it enters a digit
        switch (v.getId()) {
            // The first key shows the pattern every digit repeats: normal mode appends the digit
            // and breaks, and theme mode stores the matching he_ key name, starts the picker and
            // breaks.
            case R.id.img_one:
                if (!applock.isNewTheme) {
                    // The digit goes into both the pressedKeys list and the enteredPin string
                    // shown in passwordInput. Both must stay in step.
                    applock.pressedKeys.add("1");
                    applock.enteredPin += "1";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    // The key name goes into shared static state before the picker starts. Every
                    // key launches the picker with the same request code 1, so the code alone
                    // cannot say which key was pressed.
                    AppLockState.selectedThumbKey = "he_one";
                    // ACTION_PICK on the external images content URI opens a gallery chooser. Its
                    // result is delivered to the activity, not to this listener.
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_niniee:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("9");
                    applock.enteredPin += "9";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_nine";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_two:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("2");
                    applock.enteredPin += "2";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_two";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_three:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("3");
                    applock.enteredPin += "3";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_three";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_four:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("4");
                    applock.enteredPin += "4";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_four";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_six:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("6");
                    applock.enteredPin += "6";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_six";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_five:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("5");
                    applock.enteredPin += "5";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_five";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_eight:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("8");
                    applock.enteredPin += "8";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_eight";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_zero:
                // Zero uses two separate if statements instead of if/else. In theme mode the first
                // one runs and the second is skipped, reaching the break below, so the outcome
                // matches the other keys.
                if (applock.isNewTheme) {
                    AppLockState.selectedThumbKey = "he_zero";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!applock.isNewTheme) {
                    // Here enteredPin grows before pressedKeys. The order differs from the
                    // other keys but has no effect.
                    applock.enteredPin += "0";
                    applock.pressedKeys.add("0");
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                }
                break;
            case R.id.img_seven:
                if (!applock.isNewTheme) {
                    applock.pressedKeys.add("7");
                    applock.enteredPin += "7";
                    applock.passwordInput.setText(applock.enteredPin);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "he_seven";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
        }
        // These run after every click, including theme-mode picks and ids not listed above.
        // checkPassword therefore also sees an unchanged enteredPin.
        applock.updateDots();
        // checkPassword runs last, so it sees any digit just appended and dots that have already
        // been redrawn.
        applock.checkPassword();
    }
}
