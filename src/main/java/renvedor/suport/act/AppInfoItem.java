/*
 * Holds one listed app's label, package and icon, which are fixed when it is built, plus a lock
 * flag that starts false.
 */
package renvedor.suport.act;

import android.graphics.drawable.Drawable;

/**
 * One row of the app list.
 */
class AppInfoItem {

	final String name;
	final String packageName;
	final Drawable icon;
	boolean locked;

	AppInfoItem(String name, String packageName, Drawable icon) {
		this.name = name;
		this.packageName = packageName;
		this.icon = icon;
	}

	String getAppName() {
		return name;
	}

	boolean isLocked() {
		return locked;
	}
}
