/*
 * Handles a flip of a lock toggle. It finds the row through the Integer tag on the button, writes
 * the new flag through the adapter's store and mirrors the change in the service's in-memory list,
 * which the watch loop reads.
 */
package renvedor.suport.act;

import android.widget.CompoundButton;

/**
 * Stores a row's new lock state and updates MyAppLockService.lockedPackages. A change that only
 * shows the stored state (binding a row) is ignored.
 */
class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AppListAdapter adapter;

	ToggleCheckListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag must be the row's position as an Integer; apps is indexed by it.
		AppInfoItem item = (AppInfoItem) adapter.apps.get((Integer) buttonView.getTag());
		if (item.locked == isChecked)
			return;
		item.locked = isChecked;
		adapter.store.setLockState(item.packageName, isChecked ? 1 : 0);
		if (isChecked)
			MyAppLockService.lockedPackages.add(item.packageName);
		else
			MyAppLockService.lockedPackages.remove(item.packageName);
	}
}
