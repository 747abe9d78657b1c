/*
 * Handles taps on the ten digit keys of AppLockNew_Face_Theme_Activity, which work in two modes.
 * When isNewTheme is set, a tap records which key's thumbnail is being customized in
 * AppLockState.selectedThumbKey and opens the system image picker with request code 1. Otherwise
 * the digit is appended to typedInput and typedList and shown in passwordInput. After either mode
 * the dot indicators are refreshed, and one password step runs, chosen by the activity's step
 * flags.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PinPadClickListener implements View.OnClickListener {
    final AppLockNew_Face_Theme_Activity activity;


    PinPadClickListener(AppLockNew_Face_Theme_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // A view id outside these ten cases changes nothing here but still reaches the indicator
        // refresh and step logic below.
        switch (view.getId()) {
            // This case uses two separate checks where the other keys use if/else. Only one check
            // can pass for a given isNewTheme value, so it behaves the same.
            case R.id.img_zero:
                if (activity.isNewTheme) {
                    // The key is stored before the picker starts because the pick result arrives
                    // asynchronously, after this method has returned.
                    AppLockState.selectedThumbKey = "th_zero";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    // typedInput and typedList hold the same digits in tap order. For example,
                    // tapping 4 then 2 gives "42" and ["4","2"].
                    activity.typedInput += "0";
                    activity.typedList.add("0");
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                }
                break;
            case R.id.img_one:
                if (!activity.isNewTheme) {
                    activity.typedList.add("1");
                    activity.typedInput += "1";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_one";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_two:
                if (!activity.isNewTheme) {
                    activity.typedList.add("2");
                    activity.typedInput += "2";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_two";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_three_new:
                if (!activity.isNewTheme) {
                    activity.typedList.add("3");
                    activity.typedInput += "3";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_three";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_four:
                if (!activity.isNewTheme) {
                    activity.typedList.add("4");
                    activity.typedInput += "4";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_four";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_five:
                if (!activity.isNewTheme) {
                    activity.typedList.add("5");
                    activity.typedInput += "5";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_five";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_six:
                if (!activity.isNewTheme) {
                    activity.typedList.add("6");
                    activity.typedInput += "6";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_six";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_seven:
                if (!activity.isNewTheme) {
                    activity.typedList.add("7");
                    activity.typedInput += "7";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_seven";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_eight:
                if (!activity.isNewTheme) {
                    activity.typedList.add("8");
                    activity.typedInput += "8";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_eight";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
            case R.id.img_nine:
                if (!activity.isNewTheme) {
                    activity.typedList.add("9");
                    activity.typedInput += "9";
                    activity.passwordInput.setText(activity.typedInput);
                    break;
                } else {
                    AppLockState.selectedThumbKey = "th_nine";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                }
        }
        // Runs after every tap, including picker-mode taps, so the step handlers below also run
        // with the input unchanged.
        activity.updateDotIndicators();
        // The flags are tested in this order, so if several are true the earliest one wins. With
        // none set, the tap goes to handleEnteredPassword.
        if (activity.isOldPasswordStep) {
            activity.verifyOldPassword();
        } else if (activity.isNewPasswordStep) {
            activity.captureNewPassword();
        } else if (activity.isConfirmStep) {
            activity.verifyConfirmPassword();
        } else {
            activity.handleEnteredPassword();
        }
    }
}
