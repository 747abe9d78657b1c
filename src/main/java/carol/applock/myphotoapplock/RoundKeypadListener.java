/*
 * Handles taps on the round lock screen's ten digit keys in one of two modes, chosen by the
 * activity's isNewTheme flag. In theme-editing mode a tap records which key is being customised in
 * AppLockState.selectedThumbKey and opens the gallery picker with request code 1. Otherwise the
 * digit is appended both to enteredList and to the enteredDigits string, which the password field
 * then shows. After every tap the dots are refreshed and exactly one password step runs, picked by
 * the activity's mode flags.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class RoundKeypadListener implements View.OnClickListener {
    final Round_Round_Activity activity;

    RoundKeypadListener(Round_Round_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each case tests isNewTheme twice instead of using else; nothing in this method changes
        // the flag between the two tests, so only one branch runs.
        switch (v.getId()) {
            case R.id.img_fiver:
                // The stored key name ('ro_five' here) is the only record of which digit started
                // the pick, because all ten keys share request code 1.
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_five";
                    // The picker starts without blocking, so control returns here and still
                    // reaches the dot update and password step below.
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    // enteredList holds one entry per digit and enteredDigits holds the same
                    // digits joined together, so after taps 1, 2, 3 the list is [1, 2, 3] and the
                    // field shows '123'.
                    activity.enteredList.add("5");
                    activity.enteredDigits += "5";
                    // The whole string is set each time, which keeps the field identical to
                    // enteredDigits instead of appending to the field's own text.
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_fourr:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_four";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("4");
                    activity.enteredDigits += "4";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_oner:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_one";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("1");
                    activity.enteredDigits += "1";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_twor:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_two";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("2");
                    activity.enteredDigits += "2";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_threer:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_three";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("3");
                    activity.enteredDigits += "3";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_sixr:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_six";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("6");
                    activity.enteredDigits += "6";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_eightr:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_eight";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("8");
                    activity.enteredDigits += "8";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_sevenr:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_seven";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("7");
                    activity.enteredDigits += "7";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            // Only this case appends to the string before the list; both are updated before the
            // field is set, so the result is the same.
            case R.id.img_zeror:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_zero";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredDigits += "0";
                    activity.enteredList.add("0");
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
            case R.id.img_ninieer:
                if (activity.isNewTheme) {
                    AppLockState.selectedThumbKey = "ro_nine";
                    activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!activity.isNewTheme) {
                    activity.enteredList.add("9");
                    activity.enteredDigits += "9";
                    activity.passwordInput.setText(activity.enteredDigits);
                    break;
                }
                break;
        }
        // These steps run for every click, including in theme-editing mode, where no digit was
        // added, and for view ids not matched above.
        activity.updateDots();
        // Mode flags are checked in priority order: changing the password first, then setting a
        // new one, then confirming it, and the plain login check only when none of these is set.
        if (activity.isChangingPassword) {
            activity.verifyPassword();
        } else if (activity.isSettingNew) {
            activity.storeFirstPassword();
        } else if (activity.isConfirmingPassword) {
            activity.confirmPassword();
        } else {
            activity.checkLogin();
        }
    }
}
