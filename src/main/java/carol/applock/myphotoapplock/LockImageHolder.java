package carol.applock.myphotoapplock;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Static holders shared across the whole process; nothing here clears them.
 */
public class LockImageHolder {
	public static Bitmap bitmap;
	public static ArrayList images = new ArrayList();

}
