package carol.applock.cache;

import android.content.Context;

/**
 * Storage of the app list's image loader; the loader keeps it but loads nothing yet.
 */
public class AppStorage {

	public AppStorage(Context context) {
	}
}
