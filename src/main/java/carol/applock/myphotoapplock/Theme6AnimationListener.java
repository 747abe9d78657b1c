/*
 * Animation listener that calls AppLockThem6.updateIndicators when an animation ends; the start
 * and repeat callbacks are empty, so the indicators refresh only at the end.
 */
package carol.applock.myphotoapplock;

import android.view.animation.Animation;

class Theme6AnimationListener implements android.view.animation.Animation.AnimationListener
{
  final AppLockThem6 theme;

  Theme6AnimationListener(AppLockThem6 theme)
  {
    this.theme = theme;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.theme.updateIndicators();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationStart(Animation animation) {}
}
