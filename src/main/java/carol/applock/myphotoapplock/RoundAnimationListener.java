/*
 * Animation callback for Round_Round_Activity that calls its updateDots when an animation ends, so
 * the dot display refreshes afterwards; start and repeat events do nothing.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class RoundAnimationListener implements Animation.AnimationListener {
    final Round_Round_Activity activity;

    RoundAnimationListener(Round_Round_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.updateDots();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
