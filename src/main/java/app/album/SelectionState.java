/*
 * Holds process-wide static selection state shared by the album and grid adapters,
 * SelectionListener and other screens; nothing here resets it.
 */
package app.album;

import java.util.ArrayList;

public class SelectionState {

	/**
	 * Uri objects added and removed by SelectionListener in multi-select mode.
	 */
	public static ArrayList selectedUris = new ArrayList();
	public static ArrayList allUris = new ArrayList();

	public static boolean multiSelect = false;
	/**
	 * Kept below 10 by SelectionListener's limit check.
	 */
	public static int selectedCount = 0;
	public static int mode = 0;
	public static int limitCount = 0;
	public static int displayedCount = 0;
	public static boolean cropRequested = false;
	/**
	 * Shown as the count of the "All Photos" album row.
	 */
	public static int totalCount = 0;
	public static boolean dirty = false;
	public static String bucketName = null;
	public static String currentPath = null;
	public static int cropEnabled = 0;
	public static int pickMode = 0;

}
