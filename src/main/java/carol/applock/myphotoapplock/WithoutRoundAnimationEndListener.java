/*
 * Refreshes the PIN dots of the lock screen without round when an animation ends; start and repeat
 * events do nothing.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class WithoutRoundAnimationEndListener implements Animation.AnimationListener {
    final AppLockLockActivity_WithoutRound activity;

    WithoutRoundAnimationEndListener(AppLockLockActivity_WithoutRound activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Runs only on the end event, so the dots are redrawn after the animation has stopped and
        // not while it plays.
        activity.updateDots();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
