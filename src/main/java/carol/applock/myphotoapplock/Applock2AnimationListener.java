/*
 * Animation listener that calls AppLockApplock2.updateDots when an animation ends; the start and
 * repeat callbacks are empty, so the dots refresh only at the end.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class Applock2AnimationListener implements android.view.animation.Animation.AnimationListener
{
  final AppLockApplock2 applock;

  Applock2AnimationListener(AppLockApplock2 applock)
  {
    this.applock = applock;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.applock.updateDots();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationStart(Animation animation) {}
}
