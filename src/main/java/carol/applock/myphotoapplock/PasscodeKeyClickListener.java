/*
 * Handles the ten digit keys of the heart-theme lock screen in two modes chosen by the activity's
 * newTheme flag. In normal mode a tap appends the digit to inputBuffer and inputDots and shows the
 * buffer in passwordField. In newTheme mode it instead marks the tapped key in
 * AppLockState.selectedThumbKey and opens the gallery picker with request code 1. After either,
 * the dots are refreshed and exactly one password stage runs.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PasscodeKeyClickListener implements View.OnClickListener {
    final AppLockHeart_Activity activity;

    PasscodeKeyClickListener(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Keys are told apart by view id. A view with any other id skips the switch but still
        // reaches the dot refresh and stage check below.
        switch (v.getId()) {
            case R.id.img_zero:
                // Zero uses two separate ifs instead of an early break and adds to inputBuffer
                // before inputDots. The result is the same as for the other keys.
                if (this.activity.newTheme) {
                    // selectedThumbKey records which key is being customised, so the result of request
                    // code 1 can be saved under it.
                    AppLockState.selectedThumbKey = "he_zero";
                    this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!this.activity.newTheme) {
                    // inputBuffer is a String, so each += builds a new string. Its length equals
                    // the number of digits typed so far.
                    this.activity.inputBuffer += "0";
                    this.activity.inputDots.add("0");
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                }
                break;
            case R.id.img_one:
                // In normal mode, break leaves the switch once the digit is added. Code past the
                // if runs only when newTheme is set.
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("1");
                    this.activity.inputBuffer += "1";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_one";
                // Every key uses request code 1, so only the static selectedThumbKey set just
                // above links the result to a key. Another key tapped before the picker returns
                // would overwrite it.
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_two:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("2");
                    this.activity.inputBuffer += "2";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_two";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_three:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("3");
                    this.activity.inputBuffer += "3";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_three";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_four:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("4");
                    this.activity.inputBuffer += "4";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_four";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_five:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("5");
                    this.activity.inputBuffer += "5";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_five";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_six:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("6");
                    this.activity.inputBuffer += "6";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_six";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_seven:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("7");
                    this.activity.inputBuffer += "7";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_seven";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_eight:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("8");
                    this.activity.inputBuffer += "8";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_eight";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.img_niniee:
                if (!this.activity.newTheme) {
                    this.activity.inputDots.add("9");
                    this.activity.inputBuffer += "9";
                    this.activity.passwordField.setText(this.activity.inputBuffer);
                    break;
                }
                AppLockState.selectedThumbKey = "he_nine";
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
        }
        // updateDots runs on every tap in both modes, after the switch has changed inputDots.
        this.activity.updateDots();
        // The first true flag wins, in this order: changingPassword, newPasswordMode, confirmMode.
        // Otherwise the tap is an unlock check. In normal mode each stage sees the buffer with the
        // new digit already added.
        if (this.activity.changingPassword) {
            this.activity.checkOldPassword();
        } else if (this.activity.newPasswordMode) {
            this.activity.stageNewPassword();
        } else if (this.activity.confirmMode) {
            this.activity.confirmNewPassword();
        } else {
            this.activity.verifyPassword();
        }
    }
}
