/*
 * Animation listener that refreshes the lock activity's password dots once an animation finishes,
 * leaving the start and repeat callbacks empty.
 */
package renvedor.suport.act;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

	final AppLockActivity activity;

	AnimationEndListener(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.updateDots();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
