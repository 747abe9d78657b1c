/*
 * Animation listener bound to one AppLockApplock7. Only the end of an animation is handled, and it
 * refreshes the indicators through updateIndicators.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class Applock7AnimationEndListener implements Animation.AnimationListener {
    final AppLockApplock7 applock;
    Applock7AnimationEndListener(AppLockApplock7 applock2) { this.applock = applock2; }

    @Override public void onAnimationStart(Animation a) {}
    @Override public void onAnimationRepeat(Animation a) {}

    @Override
    public void onAnimationEnd(Animation a) {
        applock.updateIndicators();
    }
}
