/*
 * Process-wide static bitmap slots that screens read and write directly; only images starts
 * non-null, the others stay null until some caller assigns them.
 */
package carol.applock.myphotoapplock;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Static holders shared across the whole process; nothing here clears them.
 */
public class SharedTileStore {
	public static Bitmap bitmap;
	public static Bitmap pickedBitmap;
	public static ArrayList<Bitmap> tiles;
	public static ArrayList<Bitmap> images = new ArrayList<Bitmap>();

}
