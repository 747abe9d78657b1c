/*
 * Handles the ten digit buttons of the lock keypad. Each press appends the digit both to the
 * activity's enteredKeys list and to its enteredPassword string, and shows that string in
 * passwordField. Every click then refreshes the dots and asks the activity to check the password.
 */
package renvedor.suport.act;

import android.view.View;

import carol.applock.myphotoapplock.R;

class KeypadClickListener implements View.OnClickListener {

	final AppLockActivity activity;

	KeypadClickListener(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ib_one:
			activity.enteredKeys.add("1");
			// String.valueOf turns a null enteredPassword into "null", so the field needs to start
			// as an empty string or the typed digits get that prefix. Starting from "", pressing 1
			// then 2 gives "12".
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("1")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_two:
			activity.enteredKeys.add("2");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("2")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_three:
			activity.enteredKeys.add("3");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("3")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_four:
			activity.enteredKeys.add("4");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("4")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_five:
			activity.enteredKeys.add("5");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("5")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_six:
			activity.enteredKeys.add("6");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("6")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_seven:
			activity.enteredKeys.add("7");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("7")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_eight:
			activity.enteredKeys.add("8");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("8")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_nine:
			activity.enteredKeys.add("9");
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("9")
					.toString();
			activity.passwordField.setText(activity.enteredPassword);
			break;
		case R.id.ib_zero:
			// For zero the string is extended before the key list, the reverse of the other
			// digits; both happen before the display update, so the outcome is the same.
			activity.enteredPassword = new StringBuilder(
					String.valueOf(activity.enteredPassword)).append("0")
					.toString();
			activity.enteredKeys.add("0");
			activity.passwordField.setText(activity.enteredPassword);

			break;

		}

		// This runs for every click, including one whose id matches no case, so updateDots and
		// checkPassword always see the state after any digit was appended.
		activity.updateDots();
		activity.checkPassword();
	}

}
