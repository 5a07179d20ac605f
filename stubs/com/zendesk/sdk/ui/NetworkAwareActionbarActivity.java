package com.zendesk.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;

import com.zendesk.logger.ZendeskLogger;

/**
 * Stand-in for the support-desk SDK's activity that follows connectivity while it is in the
 * foreground and reports each change through onNetworkAvailable / onNetworkUnavailable.
 */
public class NetworkAwareActionbarActivity extends AppCompatActivity {

    private static final String LOG_TAG = "NetworkAwareActivity";

    private boolean networkAvailable = true;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean available = isNetworkAvailable(context);
            if (available != networkAvailable) {
                networkAvailable = available;
                if (available) {
                    onNetworkAvailable();
                } else {
                    onNetworkUnavailable();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        networkAvailable = isNetworkAvailable(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    public void onNetworkAvailable() {
        ZendeskLogger.debug(LOG_TAG, "Network available");
    }

    public void onNetworkUnavailable() {
        ZendeskLogger.debug(LOG_TAG, "Network unavailable");
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
