/*
 * Fills in the hooks VerifyLockPatternActivity calls: newController builds a LockScreenController
 * for this screen, showStatus passes each status with remainingAttempts to it, and unlocked
 * removes lockedPackage from lockedPackages before closing.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;

import carol.viyu.lockpattern.LockScreenController;
import carol.viyu.lockpattern.VerifyLockPatternActivity;
import renvedor.suport.act.MyAppLockService;

/**
 * Line pattern (theme 8) in front of a locked app: the right pattern releases the app
 * (MyAppLockService.lockedPackage) and closes; back goes to the home screen.
 */
public class AppLockLockPatternVerify extends VerifyLockPatternActivity {

	@Override
	protected LockScreenController newController() {
		return new LockScreenController(this);
	}

	/** Only 1002 (wrong pattern) does anything here. */
	@Override
	protected void showStatus(int status) {
		lockScreenController.handleAppLockPatternStatus(status, remainingAttempts);
	}

	@Override
	protected void unlocked() {
		MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
		finish();
	}

	@Override
	public void onBackPressed() {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		// The home screen is started in its own task first, and super.onBackPressed then closes
		// this screen without unlocking.
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(homeIntent);
		super.onBackPressed();
	}
}
