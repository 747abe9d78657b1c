/*
 * Animation listener for the theme 8 lock screen that reacts only when an animation ends, by
 * updating the PIN indicators; start and repeat events do nothing.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class Theme8AnimationEndListener implements Animation.AnimationListener {
    final AppLockTheme8 theme;

    Theme8AnimationEndListener(AppLockTheme8 theme) {
        this.theme = theme;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        theme.updatePinIndicators();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
