/*
 * A pattern lock screen that checks drawn dot patterns against a saved one through
 * LockScreenController. onCreate creates the controller and then resets it to status 1001 with 10
 * attempts. Each detected pattern either unlocks or uses 1002 and spends an attempt. Every exit
 * goes to the home screen; only an unlock also removes the service's current locked package from
 * its set.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import carol.viyu.lockpattern.LockPatternListener;
import carol.viyu.lockpattern.LockPatternUtils;
import carol.viyu.lockpattern.LockScreenController;
import renvedor.suport.act.MyAppLockService;

import java.util.List;

/**
 * Dot-based lock-pattern screen.
 */
public class AppLockLockPatternDot extends Activity implements LockPatternListener {

    private LockScreenController lockScreenController = null;

    private int statusCode = 1001;

    /**
     * It is set to 10 by resetLockPattern and lowered once per wrong pattern.
     */
    private int remainingAttempts = 10;

    private void resetLockPattern() {
        remainingAttempts = 10;
        statusCode = 1001;

        lockScreenController.handleAppLockDotStatus(statusCode, remainingAttempts);
    }

    /**
     * All three paths launch home in a new task and then close this activity with the inherited
     * back behaviour. The removal happens only when unlocking and both service statics are
     * non-null.
     */
    public void exitToHome(boolean unlocked) {
        Intent homeIntent;
        if (unlocked) {
            if ((MyAppLockService.lockedPackage != null)
                    && (MyAppLockService.lockedPackages != null)) {
                MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);

                homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                super.onBackPressed();
            } else {
                homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                super.onBackPressed();
            }
        } else {

            homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            super.onBackPressed();
        }
    }

    @Override
    public void onPatternStart() {
        Log.d("VerifyLockPatternActivity", "onPatternStart");
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onDotPatternCellAdded(List ids) {
    }

    @Override
    public void onDotPatternDetected(List ids) {
        Log.d("VerifyLockPatternActivity", "onPatternDetected:" + ids);

        // The pattern is turned into a string to compare with the saved one, and a null saved
        // pattern counts as a mismatch.
        String inputcode = LockPatternUtils.dotPatternToString(ids);
        String pwd = LockPatternUtils.getSavedPattern(this);
        if (pwd != null && pwd.equals(inputcode)) {
            exitToHome(true);
        } else {
            statusCode = 1002;
            remainingAttempts--;

            // The tenth wrong pattern takes the count from 1 to 0, which exits without unlocking.
            if (remainingAttempts <= 0) {
                exitToHome(false);
            } else {
                lockScreenController.handleAppLockDotStatus(statusCode, remainingAttempts);
            }
        }
    }


    /**
     * Back never unlocks; it goes home like a failed attempt.
     */
    @Override
    public void onBackPressed() {
        exitToHome(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller must exist before resetLockPattern, which calls it straight away.
        lockScreenController = new LockScreenController(this);
        resetLockPattern();
    }
}
