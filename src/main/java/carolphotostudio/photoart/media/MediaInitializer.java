/*
 * initialize must run before DisplayUtils or any ImageLoader.getInstance() use in the picker
 * screens. It stores the application context rather than the one passed in, so the static field
 * does not hold on to an activity.
 */
package carolphotostudio.photoart.media;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Prepares the photo picker: keeps the application context and starts the image loader that shows
 * the album covers (a loader already started keeps its configuration).
 */
public class MediaInitializer {

	public void initialize(Context context) {
		ApplicationLoader.applicationContext = context.getApplicationContext();
		// Uses the default configuration built from the given context.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}
}
