package carol.applock.cache;

/**
 * Cache of the app list's image loader; the loader keeps it but loads nothing yet.
 */
public class BitmapCache {
}
