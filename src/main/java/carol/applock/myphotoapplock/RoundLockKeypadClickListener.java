/*
 * Turns digit taps on AppLockLockActivity_Round into passcode input. Each tap adds the digit to
 * digitList and pressedDigits, shows pressedDigits in passcodeInput, redraws the dots, and then
 * calls exactly one activity check chosen by the mode flags.
 */
package carol.applock.myphotoapplock;

import android.view.View;

/**
 * Handles digit keys on the round lock screen; all input is ignored while newTheme is set.
 */
class RoundLockKeypadClickListener implements View.OnClickListener {

	/**
	 * Activity that owns the shared input state and the mode flags this listener reads and writes.
	 */
	private final AppLockLockActivity_Round activity;

	RoundLockKeypadClickListener(AppLockLockActivity_Round activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		// Check order when flags overlap: changePasswordMode first, then oldPasswordVerified, then
		// confirmStage, and verifyPassword when none is set.
		if (!this.activity.newTheme) {
			// A click from any other view id adds no digit, but the dot update and password check
			// below still run.
			switch (v.getId()) {
			// Each key appends its digit to both digitList and pressedDigits so the two stay in
			// step. The field always shows pressedDigits.
			case R.id.ib_one:
				// Example: pressing 1 then 2 leaves digitList holding 1 and 2 and pressedDigits
				// holding 12, with a check after each press, so checks also see partial input.
				this.activity.digitList.add("1");
				this.activity.pressedDigits += "1";
				// setText gets the whole string, so the field shows all digits entered so far, not
				// just the last one.
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_two:
				this.activity.digitList.add("2");
				this.activity.pressedDigits += "2";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_three:
				this.activity.digitList.add("3");
				this.activity.pressedDigits += "3";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_four:
				this.activity.digitList.add("4");
				this.activity.pressedDigits += "4";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_five:
				this.activity.digitList.add("5");
				this.activity.pressedDigits += "5";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_six:
				this.activity.digitList.add("6");
				this.activity.pressedDigits += "6";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_seven:
				this.activity.digitList.add("7");
				this.activity.pressedDigits += "7";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_eight:
				this.activity.digitList.add("8");
				this.activity.pressedDigits += "8";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_nine:
				this.activity.digitList.add("9");
				this.activity.pressedDigits += "9";
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;
			case R.id.ib_zero:
				// Zero appends to pressedDigits before digitList, the reverse of the other keys;
				// both updates finish before the check, so the order has no effect.
				this.activity.pressedDigits += "0";
				this.activity.digitList.add("0");
				this.activity.passcodeInput.setText(this.activity.pressedDigits);
				break;

			}

			// Runs after every key press, so each check sees the input including the new digit.
			this.activity.updateDotIndicators();

			// Password verification logic
			if (this.activity.changePasswordMode) {
				// Verifying old password for change
				this.activity.verifyOldPassword();
			} else if (this.activity.oldPasswordVerified) {
				// Storing new password
				this.activity.storeNewPassword();
			} else if (this.activity.confirmStage) {
				// Confirming new password
				this.activity.confirmNewPassword();
			} else {
				// Normal password verification
				this.activity.verifyPassword();
			}
		}
	}
}
