/*
 * Static context slot, null until MediaInitializer.initialize has run; DisplayUtils reads it.
 */
package carolphotostudio.photoart.media;

import android.content.Context;

/**
 * Holds the application context for the photo picker; MediaInitializer sets it.
 */
public class ApplicationLoader {
	public static Context applicationContext;
}
