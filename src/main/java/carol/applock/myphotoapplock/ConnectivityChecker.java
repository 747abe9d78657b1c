/*
 * Reports whether the device has an active network that is both available and connected. One
 * shared instance serves all callers and keeps its last result in a field, and it returns that
 * result again when the lookup throws.
 */
package carol.applock.myphotoapplock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
    static Context context;
    private static ConnectivityChecker instance = new ConnectivityChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    /**
     * Stores the given context in the static field and returns the single instance created at
     * class load; isConnected uses its own argument instead.
     */
    public static ConnectivityChecker getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    public boolean isConnected(Context context) {
        try {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            this.connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            return this.connected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
            // On failure this returns the result of the last lookup that completed, or false if
            // none has.
            return this.connected;
        }
    }
}
