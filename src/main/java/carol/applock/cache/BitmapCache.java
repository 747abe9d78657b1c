package carol.applock.cache;

/**
 * Cache of the app list's image loader, which keeps one but loads nothing through it.
 */
public class BitmapCache {
}
