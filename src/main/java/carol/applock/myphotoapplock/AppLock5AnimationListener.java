/*
 * Calls updateDots on the AppLockApplock5 activity each time an animation this listener is
 * attached to ends; start and repeat events do nothing.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class AppLock5AnimationListener implements Animation.AnimationListener {
    final AppLockApplock5 activity;

    AppLock5AnimationListener(AppLockApplock5 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.updateDots();
    }
}
