/*
 * Base for screens that load one value of type T and then bind it. After creation it either binds
 * data it already holds or shows a loading view and calls the subclass's loadData, which reports
 * back through onDataLoaded, onLoadError or showErrorState. Each outcome branches on whether data
 * has been bound before: with no data the whole content is replaced by an error or offline screen,
 * and with data the current content stays and a snackbar or toast is shown. A connection failure
 * registers a connectivity receiver that calls loadData again once a network appears; onDestroy
 * removes it.
 */
package com.zenlafen.onBoarding.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.plume.kappa.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class DataLoadingActivity<T> extends ToolbarActivity {
  @SuppressWarnings("unused") private static final String TAG =
      "com.zenlafen.onBoarding.activity.common.e";

  /**
   * The last successfully loaded value; null means nothing has been bound yet, which is what makes
   * errors replace the whole screen instead of showing a snackbar.
   */
  private T data;

  /**
   * Non-null only while waiting for connectivity after a connection error; this also keeps
   * onLoadError from registering a second receiver.
   */
  private BroadcastReceiver connectionReceiver;

  /**
   * Kept so a later successful load can dismiss the indefinite retry message.
   */
  private Snackbar retrySnackbar;

  /**
   * Applied to the refresh layout in setupSwipeRefresh and setRefreshEnabled.
   */
  private boolean refreshEnabled = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // onSaveInstanceState does not write data to the bundle, so a recreated activity starts with
    // null data and loads again from scratch.
    if (this.data == null) {
      ensureLoadingScreen();
      loadData();
    } else {
      bindData(this.data);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Stops any visible refresh spinner when the screen leaves the foreground.
    setRefreshing(false);
  }

  @Override protected void onDestroy() {
    if (connectionReceiver != null) {
      // The connectivity receiver survives pause and is only removed here.
      unregisterReceiver(connectionReceiver);
      connectionReceiver = null;
    }
    super.onDestroy();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @LayoutRes
  @Override protected int getContentLayoutId() {
    return R.layout.loading_screen;
  }

  protected void refresh() {
    // While data is null, pull-to-refresh does nothing; only screens that have already bound data
    // reload.
    if (this.data != null) {
      ensureLoadingScreen();
      loadData();
    }
  }

  protected T getData() {
    return this.data;
  }

  protected void setData(T data) {
    this.data = data;
  }

  /**
   * Success path for loadData: stores and binds the result, stops the spinner and dismisses a
   * retry snackbar left from an earlier connection error.
   */
  protected void onDataLoaded(T data) {
    // Don't do anything if finishing or destroyed
    if (isFinishing() || destroyed) {
      return;
    }

    setData(data);
    bindData(data);
    setRefreshing(false);

    if (this.retrySnackbar != null) {
      this.retrySnackbar.dismiss();
    }
  }

  /**
   * Failure path for loadData. Only UnknownHostException, SocketTimeoutException and
   * ConnectionException arm the retry receiver; any other error still shows the no-connection or
   * retry message below but is not retried automatically.
   */
  protected final void onLoadError(Throwable error) {
    // Register only if it's a connection error
    if (connectionReceiver == null
        && (error instanceof UnknownHostException || error instanceof SocketTimeoutException
            || error instanceof ConnectionException)) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

      connectionReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
          if (NetworkHelper.isAnyNetworkAvailable(context)) {
            // Retries only once: the receiver unregisters itself and clears the field, so a later
            // connection error can register a fresh one.
            unregisterReceiver(connectionReceiver);
            loadData();
            connectionReceiver = null;
          }
        }
      };

      registerReceiver(connectionReceiver, filter);
    }

    // Don't do anything if finishing or destroyed
    if (isFinishing() || destroyed) {
      return;
    }

    // Example: a first load that fails swaps in the offline screen, or a toast when a refresh
    // layout exists; a refresh that fails keeps the old data visible under an indefinite snackbar.
    if (this.data == null) {
      showNoConnection();
      setRefreshing(false);
    } else {
      retrySnackbar = DialogUtils.makeSnackbar(this, getRootLayout(), R.string.no_connection_retrying,
          Snackbar.LENGTH_INDEFINITE);
      retrySnackbar.show();
    }
  }

  /**
   * For failures the subclass reports as API errors: with no data the API error screen replaces
   * the content, otherwise only a snackbar is shown.
   */
  protected final void showErrorState() {
    // Don't do anything if finishing or destroyed
    if (isFinishing() || destroyed) {
      return;
    }

    if (this.data == null) {
      showApiError();
      setRefreshing(false);
    } else {
      DialogUtils.showApiErrorSnackbar(this, getRootLayout());
    }
  }

  protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

  protected abstract void bindData(T data);

  protected abstract void loadData();

  /**
   * When a refresh layout is present its spinner serves as the loading indicator, so the content
   * is left in place.
   */
  protected void ensureLoadingScreen() {
    // Show the loading screen only when there is no refresh layout
    if (getSwipeRefreshLayout() == null) {
      showLoadingScreen();
    }
  }

  protected void showApiError() {
    View view = LayoutInflater.from(this).inflate(R.layout.api_error_screen, getRootLayout(), false);

    // The support link starts the dialer with the support number from resources rather than
    // placing the call.
    view.findViewById(R.id.TextView_callSupport).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(getString(R.string.support_number)));
        startActivity(intent);
      }
    });

    replaceContent(view);
  }

  /**
   * Without a refresh layout the offline screen replaces the content; with one, the spinner is
   * stopped and a short toast is shown instead.
   */
  protected void showNoConnection() {
    SwipeRefreshLayout refreshLayout = getSwipeRefreshLayout();
    if (refreshLayout == null) {
      showOfflineScreen();
    } else {
      refreshLayout.setRefreshing(false);
      Toast.makeText(this, R.string.step_event_no_internet_connection, Toast.LENGTH_SHORT)
          .show();
    }
  }

  protected void showLoadingScreen() {
    replaceContent(
        LayoutInflater.from(this).inflate(R.layout.loading_screen, getRootLayout(), false));
  }

  protected void showOfflineScreen() {
    replaceContent(
        LayoutInflater.from(this).inflate(R.layout.offline_screen, getRootLayout(), false));
  }

  /**
   * Wires pull-to-refresh to refresh() and applies the current refreshEnabled flag, so a value set
   * before the layout existed still takes effect.
   */
  protected void setupSwipeRefresh(SwipeRefreshLayout layout) {
    layout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);

    layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refresh();
      }
    });

    layout.setEnabled(this.refreshEnabled);
  }

  protected void setRefreshEnabled(boolean enabled) {
    // Does nothing when the value is unchanged; otherwise stores it for layouts set up later and
    // updates the current one if present.
    if (this.refreshEnabled != enabled) {
      this.refreshEnabled = enabled;

      SwipeRefreshLayout refreshLayout = getSwipeRefreshLayout();
      if (refreshLayout != null) {
        refreshLayout.setEnabled(enabled);
      }
    }
  }

  /**
   * Tolerates a missing refresh layout because it may not be in the hierarchy yet.
   */
  private void setRefreshing(boolean refreshing) {
    final SwipeRefreshLayout refreshLayout = getSwipeRefreshLayout();
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(refreshing);
    }
  }
}
