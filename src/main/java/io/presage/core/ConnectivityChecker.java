/*
 * Static check, through ConnectivityManager, that the device has a connected network.
 */
package io.presage.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChecker {

    private ConnectivityChecker() {
    }

    /**
     * @return true if the device has a connected network
     */
    public static boolean isAvailable(final Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as unavailable instead of throwing.
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
