/*
 * Passes the end of a heart-screen animation on to the activity, so its dots are updated only
 * after the animation finishes; start and repeat events are ignored.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class HeartAnimationListener implements Animation.AnimationListener {
    final AppLockHeart_Activity activity;

    HeartAnimationListener(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.updateDots();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
