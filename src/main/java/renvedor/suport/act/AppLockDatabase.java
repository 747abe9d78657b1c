/*
 * Keeps a SQLite table of package names, each with an integer lock flag. It offers two writes:
 * insert-if-absent and update-in-place. Every write opens the writable database and closes the
 * helper afterwards, so each call stands on its own.
 */
package renvedor.suport.act;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The store of locked apps: one row per package with its lock state (1 locked, 0 not). Each call
 * closes the database again, as callers make a store per use.
 */
public class AppLockDatabase extends SQLiteOpenHelper {

	public AppLockDatabase(Context context) {
		super(context, "applock.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The primary key on package is what lets addLockedApp's CONFLICT_IGNORE skip a package
		// that is already stored.
		db.execSQL("CREATE TABLE apps (package TEXT PRIMARY KEY, locked INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Adds the package with the given state; a package already stored keeps its state. */
	public void addLockedApp(String packageName, int locked) {
		ContentValues values = new ContentValues();
		values.put("package", packageName);
		values.put("locked", locked);
		// A duplicate package is silently skipped, so calling this twice never overwrites a lock
		// chosen in between.
		getWritableDatabase().insertWithOnConflict("apps", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		close();
	}

	public void setLockState(String packageName, int locked) {
		ContentValues values = new ContentValues();
		values.put("locked", locked);
		// This only changes an existing row, so a package that was never added stays absent.
		getWritableDatabase().update("apps", values, "package = ?", new String[] { packageName });
		close();
	}
}
