/*
 * Answers two connectivity questions from the network the system ConnectivityManager reports as
 * active: whether any network is connected, and whether that network is Wi-Fi. Both checks go
 * through getActiveNetworkInfo, and each gives false when there is no service or no active
 * network.
 */
package com.zenlafen.onBoarding.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks over ConnectivityManager.
 */
public class NetworkHelper {

    public static boolean isAnyNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isAnyNetworkAvailable and passes the context through unchanged.
     */
    public static boolean isNetworkAvailableFrom(Context context) {
        return isAnyNetworkAvailable(context);
    }

    public static boolean isWiFiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only the active network is examined, so a connected Wi-Fi that is not the active network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service becomes a null NetworkInfo, which both callers read as not connected.
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }
}
