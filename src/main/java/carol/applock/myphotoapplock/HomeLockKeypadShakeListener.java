/*
 * Keeps AppLockHomeLockService's PIN dots in step with an animation by calling refreshPinDots once
 * that animation ends.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class HomeLockKeypadShakeListener implements Animation.AnimationListener {
    /**
     * The service that owns the dots, set once in the constructor.
     */
    final AppLockHomeLockService service;

    HomeLockKeypadShakeListener(AppLockHomeLockService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dots are refreshed when the animation ends, not when it starts or repeats.
        service.refreshPinDots();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
