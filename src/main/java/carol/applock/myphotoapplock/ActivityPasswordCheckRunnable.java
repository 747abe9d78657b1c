/*
 * Runnable bound to an AppLockApplockActivity1 that compares its password with "null", ignoring
 * case. The password must not be null.
 */
package carol.applock.myphotoapplock;

class ActivityPasswordCheckRunnable implements Runnable {
    final AppLockApplockActivity1 activity;
    ActivityPasswordCheckRunnable(AppLockApplockActivity1 activity2) { this.activity = activity2; }

    @Override
    public void run() {
        if (!activity.password.equalsIgnoreCase("null")) {
            activity.password.length();
        }
    }
}
