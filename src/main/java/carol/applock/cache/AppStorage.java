/*
 * Keeps no state; the constructor does nothing with its Context.
 */
package carol.applock.cache;

import android.content.Context;

/**
 * Storage of the app list's image loader, which keeps one but loads nothing through it.
 */
public class AppStorage {

	public AppStorage(Context context) {
	}
}
