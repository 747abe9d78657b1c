/*
 * Reads the screen width in pixels from ApplicationLoader's context, which must already be set.
 */
package carolphotostudio.photoart.media;

public class DisplayUtils {

	public static int getScreenWidth() {
		return ApplicationLoader.applicationContext.getResources().getDisplayMetrics().widthPixels;
	}
}
