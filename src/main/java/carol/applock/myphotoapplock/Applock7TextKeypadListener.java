/*
 * Turns presses on the ten textView digit keys of an AppLockApplock7 into PIN input. A recognized
 * key appends its digit to pinHistory and enteredPin, then shows enteredPin in passwordField.
 * Every click then refreshes the indicators and calls checkPin, in that order, so the check sees
 * the newest digit.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class Applock7TextKeypadListener implements View.OnClickListener {
    final AppLockApplock7 applock;
    Applock7TextKeypadListener(AppLockApplock7 applock2) { this.applock = applock2; }

    @Override
    public void onClick(View v) {
        // The digit comes from the case, not from the number in the id. textView8, textView9,
        // textView10, textView11, textView15 and textView17 enter 5, 6, 7, 8, 9 and 0. Any other
        // id adds nothing, but the calls after the switch still run.
        switch (v.getId()) {
            case R.id.textView1:
                // pinHistory gets one entry per press while enteredPin grows as a string: presses
                // on textView1 then textView10 give "1", "7" and "17".
                applock.pinHistory.add("1");
                applock.enteredPin += "1";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView10:
                applock.pinHistory.add("7");
                applock.enteredPin += "7";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView11:
                applock.pinHistory.add("8");
                applock.enteredPin += "8";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView15:
                applock.pinHistory.add("9");
                applock.enteredPin += "9";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView17:
                // Zero updates the string before the list, the reverse of the other keys, and
                // reaches the same state.
                applock.enteredPin += "0";
                applock.pinHistory.add("0");
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView2:
                applock.pinHistory.add("2");
                applock.enteredPin += "2";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView3:
                applock.pinHistory.add("3");
                applock.enteredPin += "3";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView4:
                applock.pinHistory.add("4");
                applock.enteredPin += "4";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView8:
                applock.pinHistory.add("5");
                applock.enteredPin += "5";
                applock.passwordField.setText(applock.enteredPin);
                break;
            case R.id.textView9:
                applock.pinHistory.add("6");
                applock.enteredPin += "6";
                applock.passwordField.setText(applock.enteredPin);
                break;
        }
        // Runs for every click, so checkPin is also called when no digit was added.
        applock.updateIndicators();
        applock.checkPin();
    }
}
