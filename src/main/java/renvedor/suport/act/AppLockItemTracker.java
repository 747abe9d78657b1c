/*
 * Adds reads and deletes to the store for the app list. track inserts without overwriting,
 * loadTracked returns the packages whose flag is 1, and removePackage deletes a row. Each call
 * closes the helper before it returns.
 */
package renvedor.suport.act;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The app list's view of the locked-app store.
 */
public class AppLockItemTracker extends AppLockDatabase {

	public AppLockItemTracker(Context context) {
		super(context);
	}

	/** Stores the package unless it is stored already, so tracking never changes a lock. */
	public void track(String packageName, int locked) {
		addLockedApp(packageName, locked);
	}

	/** The names of the locked packages. */
	public ArrayList<String> loadTracked() {
		ArrayList<String> names = new ArrayList<String>();
		// Rows tracked with 0 are left out of the result. An empty table or no locked rows gives
		// an empty list, never null.
		Cursor c = getReadableDatabase().query("apps", new String[] { "package" }, "locked = ?",
				new String[] { "1" }, null, null, null);
		while (c.moveToNext())
			names.add(c.getString(0));
		c.close();
		close();
		return names;
	}

	public ArrayList<String> loadLockedApps() {
		return loadTracked();
	}

	/** Forgets the package; returns the number of rows removed. */
	public int removePackage(String packageName) {
		// The result is 0 when the package was never stored.
		int removed = getWritableDatabase().delete("apps", "package = ?", new String[] { packageName });
		close();
		return removed;
	}
}
