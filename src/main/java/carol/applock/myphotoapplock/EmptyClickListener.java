/*
 * Click handler that keeps a reference to AppLockSetting but does nothing when clicked.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
  final AppLockSetting setting;
  
  EmptyClickListener(AppLockSetting setting) {
    this.setting = setting;
  }
  
  @Override
  public void onClick(View view) {}
}
