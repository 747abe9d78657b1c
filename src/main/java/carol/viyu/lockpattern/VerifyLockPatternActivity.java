package carol.viyu.lockpattern;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

/**
 * Asks for the saved line pattern (theme 8) when the app opens: the right one returns RESULT_OK,
 * a wrong one counts towards the intruder snapshot (LockScreenController).
 */
public class VerifyLockPatternActivity extends Activity implements OnPatternListener {

	LockScreenController lockScreenController;
	int statusCode = 1001;
	int remainingAttempts = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lockScreenController = new LockScreenController(this);
		lockScreenController.handlePatternStatus(statusCode, remainingAttempts);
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
		if (savedPattern != null && savedPattern.equals(LockPatternUtils.patternToString(patternData))) {
			setResult(RESULT_OK);
			finish();
		} else {
			statusCode = 1002;
			remainingAttempts--;
			lockScreenController.handlePatternStatus(statusCode, remainingAttempts);
		}
	}
}
