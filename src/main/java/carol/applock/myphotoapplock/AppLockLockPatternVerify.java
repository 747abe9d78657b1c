package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import carol.viyu.lockpattern.LockPatternUtils;
import carol.viyu.lockpattern.LockScreenController;
import carol.viyu.lockpattern.OnPatternListener;
import renvedor.suport.act.MyAppLockService;

import java.util.List;

/**
 * Line pattern (theme 8) in front of a locked app: the right pattern releases the app
 * (MyAppLockService.lockedPackage) and closes; back goes to the home screen.
 */
public class AppLockLockPatternVerify extends Activity implements OnPatternListener {

	LockScreenController lockScreenController;
	int remainingAttempts = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lockScreenController = new LockScreenController(this);
	}

	@Override
	public void onBackPressed() {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(homeIntent);
		super.onBackPressed();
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
			MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
			finish();
		} else {
			remainingAttempts--;
			lockScreenController.handleVerifyPatternStatus(1002, remainingAttempts);
		}
	}
}
