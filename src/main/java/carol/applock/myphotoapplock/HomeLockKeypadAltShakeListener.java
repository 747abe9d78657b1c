/*
 * Calls refreshPinDots on AppLockHomeLockService when an animation it listens to ends, and does
 * nothing when the animation starts or repeats.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class HomeLockKeypadAltShakeListener implements Animation.AnimationListener {
    /**
     * The service whose dots are redrawn, fixed at construction.
     */
    final AppLockHomeLockService service;

    HomeLockKeypadAltShakeListener(AppLockHomeLockService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Refreshing at the end keeps the dots unchanged while the animation is still playing.
        service.refreshPinDots();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
