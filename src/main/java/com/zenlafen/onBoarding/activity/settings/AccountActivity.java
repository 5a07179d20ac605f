/*
 * Settings screen listing the user's locations, driven by a WifiSettingsPresenter through the
 * View2 callbacks implemented here. onCreate injects dependencies, builds the list with its
 * adapter and creates the presenter last. The presenter is started in onResume with onConfirm and
 * stopped in onPause with onCancel. On a connection error, the presenter is stopped and a
 * connectivity receiver waits for any network, then restarts it. Results for request codes 12349
 * and 12350 feed a renamed location back into the membership sheet and a new location into the
 * presenter.
 */
package com.zenlafen.onBoarding.activity.settings;

import io.reactivex.Observable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zenlafen.hallasan.CommonUtil;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Location;

import org.parceler.Parcels;

import java.util.List;

import javax.inject.Inject;

public class AccountActivity extends ToolbarActivity implements WifiSettingsContract.View2 {

  @Inject CustomerRepository customerRepository;
  @Inject
  SessionManager authHelper;
  @Inject
  AppPreferences session;

  /**
   * Non-null only while showConnectionError is waiting for a network; cleared when a network
   * returns or in onDestroy.
   */
  private BroadcastReceiver connectivityReceiver;
  private WifiSettingsPresenter locationPresenter;
  private LocationListAdapter locationAdapter;
  /**
   * Set by showLocation; the 12349 activity result writes the returned name into it.
   */
  private LocationMembershipSheet membershipSheet;


  public static void start(Context context) {
    Intent intent = new Intent(context, AccountActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((PlumeApplication) getApplication()).getAppComponent().inject(this);

    setToolbarTitle(R.string.my_locations);

    TextView userEmail = (TextView) findViewById(R.id.TextView_user_email);
    // The label is filled from the stored device serial.
    userEmail.setText(session.getDeviceSerial());

    findViewById(R.id.viewgroup_sign_out).setOnClickListener(v -> signOut());


    RecyclerView locations = (RecyclerView) findViewById(R.id.RecyclerView_locations);
    locations.setLayoutManager(new LinearLayoutManager(this));
    locations.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .drawable(R.drawable.line_divider)
        .colorResId(R.color.grid_divider)
        .showLastDivider()
        .sizeResId(R.dimen.one_dp).build());
    locationAdapter = new LocationListAdapter(this, session);
    locations.setAdapter(locationAdapter);

    // The request code 12350 matches the onActivityResult branch that passes the created location
    // to the presenter.
    findViewById(R.id.FloatingActionButton_addLocation).setOnClickListener(v -> LocationActivity.start(this, getString(R.string.new_location), 12350));

    // Created after the adapter, because onLocationSelected and onLocationDisplayed hand the
    // presenter the adapter's click streams.
    locationPresenter = new WifiSettingsPresenter(this, customerRepository, session, authHelper);

  }

  private void signOut() {
    // Logs out through the session manager first, then records the sign-out analytics event.
    authHelper.logout();
    com.segment.analytics.Analytics.with(this).track("User taps to signs out");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with onCancel in onPause, so the presenter only works while the screen is in the
    // foreground.
    locationPresenter.onConfirm();
  }

  @Override
  protected void onPause() {
    super.onPause();
    locationPresenter.onCancel();
  }

  @Override
  protected void onDestroy() {
    // Unregisters a receiver still waiting for connectivity so it is not left registered after the
    // activity is destroyed.
    if (connectivityReceiver != null) {
      unregisterReceiver(connectivityReceiver);
      connectivityReceiver = null;
    }
    super.onDestroy();
  }


  @Override
  public void showLocation(Location location) {
    membershipSheet = LocationMembershipSheet.newInstance(location.getName(), location);
    membershipSheet.show(getSupportFragmentManager(), "MemberShipStatusBottomSheet");

  }

  @Override
  public void showLocations(List<Location> locations) {
    locationAdapter.setLocations(locations);
  }

  @Override
  public void showOnboardingRequired() {
    findViewById(R.id.FloatingActionButton_addLocation).setVisibility(View.VISIBLE);
  }

  @Override
  public void showApiError() {
    DialogUtils.showApiErrorSnackbar(this, getRootLayout());
  }

  @Override
  public void showConnectionError() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    final Snackbar snackbar = DialogUtils.makeSnackbar(this, getRootLayout(), R.string.no_connection_retrying, Snackbar.LENGTH_INDEFINITE);
    snackbar.show();
    // Any earlier receiver is unregistered before being replaced, so repeated errors keep only one
    // registered.
    if (connectivityReceiver != null) {
      unregisterReceiver(connectivityReceiver);
    }
    connectivityReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Acts only on a broadcast that reports some network available. It then unregisters
        // itself, restarts the presenter with onConfirm, clears the field and dismisses the
        // indefinite snackbar.
        if (NetworkHelper.isAnyNetworkAvailable(context)) {
          unregisterReceiver(connectivityReceiver);
          locationPresenter.onConfirm();
          connectivityReceiver = null;
          snackbar.dismiss();
        }
      }
    };

    registerReceiver(connectivityReceiver, filter);
    // Stops the presenter while offline; the receiver above restarts it.
    locationPresenter.onCancel();

  }

  /**
   * Row taps and options-icon taps come from the adapter as separate streams.
   */
  @Override
  public Observable<Location> onLocationSelected() {
    return locationAdapter.getOnLocationClicks();
  }

  @Override
  public Observable<Location> onLocationDisplayed() {
    return locationAdapter.getOnOptionsClicks();
  }

  @Override
  public void hideProgress() {
    // Here hiding progress closes the screen.
    finish();
  }

  @Override
  public void showCurrentLocation(Location location) {
    View currentLocation = findViewById(R.id.View_selectedItem);
    TextView locationName = (TextView) currentLocation.findViewById(R.id.TextView_name);
    // A null name leaves the label's current text in place.
    if (location.getName() != null) {
      locationName.setText(location.getName());
    }
    // The options icon is shown and wired only when Samsung mode is off.
    if (!session.isSamsungEnabled()) {
      ImageView options = (ImageView) currentLocation.findViewById(R.id.ImageView_options);
      options.setVisibility(View.VISIBLE);
      options.setOnClickListener(v -> showLocation(location));
    }

    TextView locationStatus = (TextView) currentLocation.findViewById(R.id.TextView_status);
    // Without a summary the status label is left untouched. A location whose Wi-Fi is not
    // provisioned, or whose onboarding is not ON_BOARDING_COMPLETE, shows "setup incomplete" in
    // red, whatever its gateway state. Only a fully set-up location is checked for a CONNECTED
    // gateway: "offline" in red if not connected, "all is well" in gray if connected.
    if(location.getSummary()!=null){
      if (!location.getSummary().wifiNetworkProvisioned ||
              location.getSummary().onboardingStatus != SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE) {
        locationStatus.setText(R.string.setup_incomplete);
        locationStatus.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorNegativeRed));

      } else {
        if (location.getSummary().gatewayConnectionState != SummaryResponse.ConnectionState.CONNECTED) {
          locationStatus.setText(R.string.offline);
          locationStatus.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorNegativeRed));
        } else {
          locationStatus.setText(R.string.all_is_well);
          locationStatus.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.text_gray));
        }
      }
    }
  }

  @Override
  public void showOnboardingIncomplete() {
    CommonUtil.launchOneConnect(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results that are not RESULT_OK, or that carry other request codes, are ignored.
    if (requestCode == 12349) {
      if (resultCode == RESULT_OK) {
        String location = data.getStringExtra("RESULT_LOCATION_NAME");
        membershipSheet.setLocationName(location);
      }
    } else if (requestCode == 12350) {
      if (resultCode == RESULT_OK) {
        Location location = Parcels.unwrap(data.getParcelableExtra("RESULT_NEW_LOCATION"));
        locationPresenter.handleLocationSelected(location);
      }
    }
  }

  public void reload() {
    // Asks the presenter to fetch the location list again.
    locationPresenter.loadLocations();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_account;
  }
}
