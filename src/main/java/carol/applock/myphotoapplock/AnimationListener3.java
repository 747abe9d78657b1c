/*
 * Animation callback for AppLockApplock3 that calls its updateDots when an animation ends, so the
 * PIN dots refresh after the animation; start and repeat events are ignored.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class AnimationListener3 implements Animation.AnimationListener {
    final AppLockApplock3 applock;

    AnimationListener3(AppLockApplock3 third) {
        this.applock = third;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.applock.updateDots();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
