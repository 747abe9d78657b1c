/*
 * Click handler for the settings screen that opens the AppLockDefaultBackground activity, building
 * its Intent from the application context of the held AppLockSetting.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class DefaultBackgroundClickListener implements View.OnClickListener {
  final AppLockSetting setting;
  
  DefaultBackgroundClickListener(AppLockSetting setting) {
    this.setting = setting;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.setting.getApplicationContext(), AppLockDefaultBackground.class);
    this.setting.startActivity(intent);
  }
}
