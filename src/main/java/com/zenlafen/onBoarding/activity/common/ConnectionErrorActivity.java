/*
 * Shows the offline layout and closes itself once connectivity returns. The connectivity receiver
 * is registered in onResume and removed in onPause, so it listens only while the screen is in the
 * foreground. When a broadcast arrives and NetworkHelper reports any network available, the
 * receiver unregisters itself and the activity finishes.
 */
package com.zenlafen.onBoarding.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.plume.kappa.R;

/**
 * this class is used to display the offline screen. the activity will terminate when
 * a network is available again.
 */

public class ConnectionErrorActivity extends OnBoardingActivity2 {
  /**
   * Non-null exactly while registered, because every unregister also clears it; the null checks in
   * registerConnectivityReceiver and onPause rely on this to avoid registering twice or
   * unregistering twice.
   */
  private BroadcastReceiver connectivityReceiver;

  public static void start(Context activity) {
    Intent intent = new Intent(activity, ConnectionErrorActivity.class);
    activity.startActivity(intent);
  }

  @Override protected void onResume() {
    super.onResume();
    registerConnectivityReceiver();
  }

  /**
   * Unregistering here pairs with the registration in onResume, so nothing listens while the
   * screen is paused.
   */
  @Override protected void onPause() {
    if (connectivityReceiver != null) {
      unregisterReceiver(connectivityReceiver);
      connectivityReceiver = null;
    }
    super.onPause();
  }

  private final void registerConnectivityReceiver() {
    if (connectivityReceiver != null) {
      return;
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

    connectivityReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        if (NetworkHelper.isAnyNetworkAvailable(context)) {
          // Unregisters before finishing and clears the field so the later onPause does not
          // unregister the same receiver a second time.
          unregisterReceiver(connectivityReceiver);
          finish();
          connectivityReceiver = null;
        }
      }
    };

    registerReceiver(connectivityReceiver, filter);
  }

  @Override protected int getLayoutId() {
    return R.layout.offline_screen;
  }
}
