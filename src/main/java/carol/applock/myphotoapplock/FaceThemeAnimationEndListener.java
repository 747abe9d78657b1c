/*
 * Redraws the dot indicators of AppLockNew_Face_Theme_Activity when an animation it listens to
 * finishes, and does nothing when the animation starts or repeats.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class FaceThemeAnimationEndListener implements Animation.AnimationListener {
    final AppLockNew_Face_Theme_Activity activity;


    FaceThemeAnimationEndListener(AppLockNew_Face_Theme_Activity activity) {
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
        // The dots are refreshed only when the animation ends, not while it runs.
        activity.updateDotIndicators();
    }
}
