/*
 * Turns keypad taps on the lock screen without round into PIN input. Each digit button appends its
 * digit to the activity's pressedKeys list and to the pinInput string, then shows the string in
 * passwordField. After every tap the dots are refreshed, and the activity's mode flags pick one
 * handler to run: checking the old password, reading a new one, confirming it, or verifying the
 * PIN. Nothing happens while isNewTheme is set.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class WithoutRoundKeypadClickListener implements View.OnClickListener {

	private final AppLockLockActivity_WithoutRound activity;

	WithoutRoundKeypadClickListener(AppLockLockActivity_WithoutRound activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		if (!this.activity.isNewTheme) {
			// A view whose id matches no digit still reaches updateDots and the mode handler
			// below, with the input unchanged.
			switch (v.getId()) {
			case R.id.ib_one:
				this.activity.pressedKeys.add("1");
				this.activity.pinInput += "1";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_two:
				this.activity.pressedKeys.add("2");
				this.activity.pinInput += "2";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_three:
				this.activity.pressedKeys.add("3");
				this.activity.pinInput += "3";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_four:
				this.activity.pressedKeys.add("4");
				this.activity.pinInput += "4";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_five:
				this.activity.pressedKeys.add("5");
				this.activity.pinInput += "5";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_six:
				this.activity.pressedKeys.add("6");
				this.activity.pinInput += "6";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_seven:
				this.activity.pressedKeys.add("7");
				this.activity.pinInput += "7";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_eight:
				this.activity.pressedKeys.add("8");
				this.activity.pinInput += "8";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_nine:
				this.activity.pressedKeys.add("9");
				this.activity.pinInput += "9";
				this.activity.passwordField.setText(this.activity.pinInput);
				break;
			case R.id.ib_zero:
				// Zero appends to pinInput before adding to pressedKeys, the reverse of the other
				// digits; both end with the same content.
				this.activity.pinInput += "0";
				this.activity.pressedKeys.add("0");
				this.activity.passwordField.setText(this.activity.pinInput);
				break;

			}

			// Runs before the mode handler, so the dots show the new input length before any check
			// acts on it.
			this.activity.updateDots();
			// The flags are tested in this order, so isChangingPassword takes precedence over
			// isNewPassword, and both over isConfirming. For example, after taps on 1 then 2 with
			// no flag set, pinInput is "12" when verifyPassword runs.
			if (this.activity.isChangingPassword) {

				this.activity.checkOldPassword();

			} else if (this.activity.isNewPassword) {

				this.activity.readNewPassword();

			} else if (this.activity.isConfirming) {

				this.activity.confirmNewPassword();

			} else {

				this.activity.verifyPassword();

			}
		}
	}
}
