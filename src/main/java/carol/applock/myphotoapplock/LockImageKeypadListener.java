/*
 * Click handler for the ten img_ digit keys of an AppLockApplock2, with two modes chosen by its
 * thumbnailPickMode flag. In normal mode a key appends its digit to pinHistory and enteredPin and
 * shows enteredPin in passwordField. In pick mode the key instead records the thumbnail it owns in
 * AppLockState.selectedThumbKey and opens the gallery; CropDoneClickListener reads that key when
 * it saves a crop. Either way the click ends with updateDots and then checkPin.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class LockImageKeypadListener implements View.OnClickListener {
    final AppLockApplock2 applock;
    LockImageKeypadListener(AppLockApplock2 applock2) { this.applock = applock2; }

    // In thumbnail pick mode a key opens the gallery to choose its image; otherwise it enters its digit.
    @Override
    public void onClick(View v) {
        // Each case breaks out of the switch from inside its if or else. An id outside the ten
        // keys changes nothing and goes straight to the calls after the switch.
        switch (v.getId()) {
            case R.id.img_one:
                if (applock.thumbnailPickMode) {
                    // The key names run th_one to th_zero in the same order as the digits.
                    // img_three_new still stores th_three.
                    AppLockState.selectedThumbKey = "th_one";
                    // ACTION_PICK on the external images collection lets the user choose one
                    // image. The result returns to the activity's onActivityResult with request
                    // code 1.
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    // The list keeps one entry per press while the string holds them joined:
                    // presses 7, 0, 3 give pinHistory "7", "0", "3" and enteredPin "703".
                    applock.pinHistory.add("1");
                    applock.enteredPin += "1";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_two:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_two";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("2");
                    applock.enteredPin += "2";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_three_new:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_three";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("3");
                    applock.enteredPin += "3";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_four:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_four";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("4");
                    applock.enteredPin += "4";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_five:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_five";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("5");
                    applock.enteredPin += "5";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_six:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_six";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("6");
                    applock.enteredPin += "6";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_seven:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_seven";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("7");
                    applock.enteredPin += "7";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_eight:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_eight";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("8");
                    applock.enteredPin += "8";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            case R.id.img_nine:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_nine";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else {
                    applock.pinHistory.add("9");
                    applock.enteredPin += "9";
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
            // Zero uses two ifs instead of if/else. The second test negates the first, so one
            // branch runs, as for the other keys, as long as the flag does not change between the
            // tests.
            case R.id.img_zero:
                if (applock.thumbnailPickMode) {
                    AppLockState.selectedThumbKey = "th_zero";
                    applock.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                if (!applock.thumbnailPickMode) {
                    // As with the other keys the digit still lands in both stores, only with the
                    // string updated first.
                    applock.enteredPin += "0";
                    applock.pinHistory.add("0");
                    applock.passwordField.setText(applock.enteredPin);
                    break;
                }
                // Reached only after a pick-mode zero press, where the first if does not break.
                break;
        }
        // Runs after every click, pick mode included, so checkPin is called even when enteredPin
        // did not change.
        applock.updateDots();
        applock.checkPin();
    }
}
