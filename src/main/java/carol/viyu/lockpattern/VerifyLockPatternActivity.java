/*
 * Checks each finished drawing against the stored pattern by comparing patternToString strings. A
 * match calls unlocked(). A miss sets status 1002, lowers remainingAttempts and passes both to the
 * LockScreenController through showStatus.
 */
package carol.viyu.lockpattern;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

/**
 * Asks for the saved line pattern (theme 8) when the app opens: the right one returns RESULT_OK,
 * a wrong one counts towards the intruder snapshot (LockScreenController). AppLockLockPatternVerify
 * and AppLockVerifyLockPatternDot change only the layout, the status call and the unlock.
 */
public class VerifyLockPatternActivity extends Activity implements OnPatternListener {

	protected LockScreenController lockScreenController;
	int statusCode = 1001;
	/**
	 * Lowered by one on every miss and sent along with every status.
	 */
	protected int remainingAttempts = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lockScreenController = newController();
		showStatus(statusCode);
	}

	/** Binds this screen's layout: the controller has one constructor per screen class. */
	protected LockScreenController newController() {
		return new LockScreenController(this);
	}

	protected void showStatus(int status) {
		lockScreenController.handlePatternStatus(status, remainingAttempts);
	}

	protected void unlocked() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCellAdded(List list) {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternDetected(List patternData) {
		String savedPattern = LockPatternUtils.getSavedPattern(this);
		// A null stored pattern fails every attempt, so with nothing saved this screen never
		// unlocks.
		if (savedPattern != null && savedPattern.equals(LockPatternUtils.patternToString(patternData))) {
			unlocked();
		} else {
			statusCode = 1002;
			remainingAttempts--;
			showStatus(statusCode);
		}
	}
}
