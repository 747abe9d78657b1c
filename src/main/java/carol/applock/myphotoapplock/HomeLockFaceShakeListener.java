/*
 * Redraws AppLockHomeLockService's PIN dots by calling refreshPinDots once an animation it is
 * attached to ends; the start and repeat callbacks do nothing.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class HomeLockFaceShakeListener implements Animation.AnimationListener {

    final AppLockHomeLockService service;

    HomeLockFaceShakeListener(AppLockHomeLockService service) {
        this.service = service;
    }

    public void onAnimationStart(Animation anim) {
    }

    /**
     * The PIN dots are redrawn only once this animation has finished.
     */
    public void onAnimationEnd(Animation anim) {
        this.service.refreshPinDots();
    }

    public void onAnimationRepeat(Animation anim) {
    }
}
