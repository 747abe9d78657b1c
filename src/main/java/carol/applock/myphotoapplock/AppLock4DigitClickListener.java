/*
 * Handles taps on the ten digit images of the AppLockApplock4 screen in one of two modes, chosen
 * by the activity's newTheme flag. In entry mode a tap appends its digit to both the typedPin
 * string and the pinBuffer list, then shows the new string in pinEditText. In theme mode the tap
 * instead stores a key for that digit in AppLockState.selectedThumbKey and opens an image picker
 * over external storage images. Either way, the activity then runs updateDotIndicators and
 * verifyPin.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class AppLock4DigitClickListener implements View.OnClickListener {
    final AppLockApplock4 activity;

    AppLock4DigitClickListener(AppLockApplock4 activity) {
        this.activity = activity;
    }

    // With newTheme set, a digit tap picks a gallery image for that digit instead of entering it.
    @Override
    public void onClick(View v) {
        // Each case maps one view id to one digit and one thumb key; for example, img_sixr is
        // digit 6 and key ro_six. An id not listed here appends nothing but still reaches the two
        // calls after the switch.
        switch (v.getId()) {
            case R.id.img_zeror:
                // The zero case uses two separate checks instead of an if-else. They still exclude
                // each other, because nothing between them changes newTheme.
                if (this.activity.newTheme) {
                    AppLockState.selectedThumbKey = "ro_zero";
                    // Request code 1 lets the activity's result callback recognise this pick.
                    // selectedThumbKey is set before the picker opens, since the intent itself
                    // carries no digit.
                    this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!this.activity.newTheme) {
                    AppLockApplock4 appLockApplock4 = this.activity;
                    // Worked example: with typedPin "12", this makes "120" and pinBuffer gains
                    // "0". The string and the list grow together, one entry per tap.
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "0";
                    this.activity.pinBuffer.add("0");
                    // pinEditText always shows the whole typedPin string, not only the new digit.
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                break;
            case R.id.img_eightr:
                // Unlike the zero case, the entry branch here ends with break, so the picker lines
                // below run only in theme mode.
                if (!this.activity.newTheme) {
                    // The list is updated before the string here, the reverse of the zero case.
                    // Both change before setText, so the order does not affect what is shown.
                    this.activity.pinBuffer.add("8");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "8";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                // Theme mode: the key names the tapped digit as ro_ followed by its word.
                AppLockState.selectedThumbKey = "ro_eight";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_fiver:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("5");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "5";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_five";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_fourr:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("4");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "4";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_four";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            // img_ninieer maps to digit 9 and key ro_nine.
            case R.id.img_ninieer:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("9");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "9";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_nine";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_oner:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("1");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "1";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_one";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_sevenr:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("7");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "7";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_seven";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_sixr:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("6");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "6";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_six";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_threer:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("3");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "3";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_three";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_twor:
                if (!this.activity.newTheme) {
                    this.activity.pinBuffer.add("2");
                    AppLockApplock4 appLockApplock4 = this.activity;
                    appLockApplock4.typedPin = String.valueOf(appLockApplock4.typedPin) + "2";
                    this.activity.pinEditText.setText(this.activity.typedPin);
                    break;
                }
                AppLockState.selectedThumbKey = "ro_two";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
        }
        // Runs after every tap, in both modes and for unmatched ids, so the dots reflect the new
        // length before the check.
        this.activity.updateDotIndicators();
        // verifyPin comes last so it sees the digit just appended. In theme mode nothing was
        // appended, so it checks the unchanged PIN.
        this.activity.verifyPin();
    }
}
