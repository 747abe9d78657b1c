/*
 * Animation listener for the theme 7 lock screen that reacts only when an animation ends, by
 * refreshing the PIN indicators; start and repeat events do nothing.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class Theme7AnimationEndListener implements Animation.AnimationListener {
    final AppLockTheme7 theme;

    Theme7AnimationEndListener(AppLockTheme7 theme) {
        this.theme = theme;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        theme.refreshPinIndicators();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
