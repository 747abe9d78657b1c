/*
 * Toggles the snapshot setting, writing the "snapshotss" preference and the snapshot field
 * together. Only 0 counts as off, so any other value is switched to 0; for example, a value of 2
 * becomes 0, not 1.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class SnapshotToggleClickListener implements android.view.View.OnClickListener
{
  final AppLockSetting setting;

  SnapshotToggleClickListener(AppLockSetting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(View view)
  {
    if (this.setting.snapshot == 0)
    {
      this.setting.editor.putInt("snapshotss", 1);
      this.setting.editor.commit();
      this.setting.snapshot = 1;
    } else {
      this.setting.editor.putInt("snapshotss", 0);
      this.setting.editor.commit();
      this.setting.snapshot = 0;
    }
  }
}
