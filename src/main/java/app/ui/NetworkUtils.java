/*
 * Reports whether the active network is connected or connecting, and treats a missing
 * ConnectivityManager or no active network as offline.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * getActiveNetworkInfo requires the ACCESS_NETWORK_STATE permission; the lint check for it is
     * suppressed here.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            final NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
        }

        return false;
    }

}
