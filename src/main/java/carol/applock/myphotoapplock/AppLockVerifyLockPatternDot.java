/*
 * Verifies the user's dot pattern by reusing VerifyLockPatternActivity: status codes go to a
 * LockScreenController made in newController, and each completed dot pattern goes to the inherited
 * onPatternDetected check.
 */
package carol.applock.myphotoapplock;

import carol.viyu.lockpattern.LockPatternListener;
import carol.viyu.lockpattern.LockScreenController;
import carol.viyu.lockpattern.VerifyLockPatternActivity;

import java.util.List;

/**
 * Asks for the saved dot pattern (theme 9) when the app opens, like VerifyLockPatternActivity. Its
 * PatternDot cells are PatternCells, so the line check converts them alike.
 */
public class AppLockVerifyLockPatternDot extends VerifyLockPatternActivity implements LockPatternListener {

	@Override
	protected LockScreenController newController() {
		return new LockScreenController(this);
	}

	/** Only 1002 (wrong pattern) does anything here. */
	@Override
	protected void showStatus(int status) {
		lockScreenController.handleDotPatternStatus(status, remainingAttempts);
	}

	/**
	 * Cells added while drawing are ignored; only a finished pattern is checked.
	 */
	@Override
	public void onDotPatternCellAdded(List pattern) {
	}

	@Override
	public void onDotPatternDetected(List patternData) {
		onPatternDetected(patternData);
	}
}
