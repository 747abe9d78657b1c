/*
 * Redraws the dot indicators of AppLockLockActivity_Round when an animation it listens to ends;
 * starting or repeating the animation triggers nothing.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class RoundLockAnimationEndListener implements Animation.AnimationListener {
    /**
     * The round lock screen whose dots are updated.
     */
    final AppLockLockActivity_Round activity;

    RoundLockAnimationEndListener(AppLockLockActivity_Round activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Redraws the dots once the animation ends; start and repeat need no action.
        activity.updateDotIndicators();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
