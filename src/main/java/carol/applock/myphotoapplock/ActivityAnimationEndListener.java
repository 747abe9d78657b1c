/*
 * Animation listener bound to one AppLockApplockActivity1. Only the end of an animation is
 * handled, and it refreshes the activity's indicators through updateIndicators.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class ActivityAnimationEndListener implements Animation.AnimationListener {
    final AppLockApplockActivity1 activity;
    ActivityAnimationEndListener(AppLockApplockActivity1 activity2) { this.activity = activity2; }

    @Override public void onAnimationStart(Animation a) {}
    @Override public void onAnimationRepeat(Animation a) {}

    @Override
    public void onAnimationEnd(Animation a) {
        activity.updateIndicators();
    }
}
