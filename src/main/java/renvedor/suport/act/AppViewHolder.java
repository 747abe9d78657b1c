/*
 * Holds the name, icon and lock-toggle views of one app-list row.
 */
package renvedor.suport.act;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class AppViewHolder {
	TextView appName;
	ImageView appIcon;
	ToggleButton lockToggle;
}
