package carol.applock.myphotoapplock;

import android.app.Activity;
import android.os.Bundle;

import carol.viyu.lockpattern.LockPatternListener;
import carol.viyu.lockpattern.LockPatternUtils;
import carol.viyu.lockpattern.LockScreenController;

import java.util.List;

/**
 * Asks for the saved dot pattern (theme 9) when the app opens, like VerifyLockPatternActivity.
 */
public class AppLockVerifyLockPatternDot extends Activity implements LockPatternListener {

	LockScreenController lockScreenController;
	int remainingAttempts = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lockScreenController = new LockScreenController(this);
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onDotPatternCellAdded(List pattern) {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onDotPatternDetected(List patternData) {
		String savedPattern = LockPatternUtils.getSavedPattern(this);
		if (savedPattern != null && savedPattern.equals(LockPatternUtils.dotPatternToString(patternData))) {
			setResult(RESULT_OK);
			finish();
		} else {
			remainingAttempts--;
			lockScreenController.handleDotPatternStatus(1002, remainingAttempts);
		}
	}
}
