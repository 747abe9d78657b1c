package renvedor.suport.act;

class PasswordCheckRunnable implements Runnable {

	final AppLockActivity activity;

	PasswordCheckRunnable(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	public void run() {
		// Compares against the literal text "null", ignoring case; password itself must be
		// non-null.
		if (!activity.password.equalsIgnoreCase("null")) {
			activity.password.length();
		}
	}

}
