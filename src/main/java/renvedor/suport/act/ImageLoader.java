/*
 * Holds what an image loader keeps for a context: a bitmap cache, an AppStorage built from the
 * context, a synchronized weak-key map, a five-thread pool and a Handler.
 */
package renvedor.suport.act;

import android.content.Context;
import android.os.Handler;

import carol.applock.cache.AppStorage;
import carol.applock.cache.BitmapCache;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	BitmapCache cache = new BitmapCache();
	AppStorage storage;
	private Map weakCache = Collections
			.synchronizedMap(new WeakHashMap());

	ExecutorService executor;

	/**
	 * A no-argument Handler binds to the constructing thread's looper and throws if that thread
	 * has none; AppListAdapter builds this loader on the main thread.
	 */
	Handler handler = new Handler();
	final int pending = 0;
	Context context;

	public ImageLoader(Context context) {

		storage = new AppStorage(context);
		executor = Executors.newFixedThreadPool(5);
		this.context = context;
	}



}
