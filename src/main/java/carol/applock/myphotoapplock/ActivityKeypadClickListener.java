/*
 * Turns presses on the ten ib_ digit buttons of an AppLockApplockActivity1 into PIN input. Each
 * recognized key appends its digit to the activity's pinHistory list and to its enteredPin string,
 * then shows the whole string in passwordField. After every click the listener refreshes the
 * indicators and then asks the activity to check the PIN, so the check sees the digit just added.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class ActivityKeypadClickListener implements View.OnClickListener {
    final AppLockApplockActivity1 activity;
    ActivityKeypadClickListener(AppLockApplockActivity1 activity2) { this.activity = activity2; }

    @Override
    public void onClick(View v) {
        // The button id picks the digit. A view with any other id changes nothing, but
        // updateIndicators and checkPin after the switch still run.
        switch (v.getId()) {
            case R.id.ib_one:
                // The list keeps one entry per press and the string holds them joined: presses 4,
                // 2 give pinHistory "4", "2" and enteredPin "42".
                activity.pinHistory.add("1");
                activity.enteredPin += "1";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_two:
                activity.pinHistory.add("2");
                activity.enteredPin += "2";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_three:
                activity.pinHistory.add("3");
                activity.enteredPin += "3";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_four:
                activity.pinHistory.add("4");
                activity.enteredPin += "4";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_five:
                activity.pinHistory.add("5");
                activity.enteredPin += "5";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_six:
                activity.pinHistory.add("6");
                activity.enteredPin += "6";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_seven:
                activity.pinHistory.add("7");
                activity.enteredPin += "7";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_eight:
                activity.pinHistory.add("8");
                activity.enteredPin += "8";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_nine:
                activity.pinHistory.add("9");
                activity.enteredPin += "9";
                activity.passwordField.setText(activity.enteredPin);
                break;
            case R.id.ib_zero:
                // Zero updates the string before the list, the reverse of the other keys, and ends
                // in the same state.
                activity.enteredPin += "0";
                activity.pinHistory.add("0");
                activity.passwordField.setText(activity.enteredPin);
                break;
        }
        // Indicators are refreshed before checkPin, so they already reflect the new length when
        // the check runs.
        activity.updateIndicators();
        activity.checkPin();
    }
}
