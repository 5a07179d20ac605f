package com.zenlafen.onBoarding.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.activity.device.DevicePagerAdapter;
import com.zenlafen.onBoarding.activity.device.DeviceTroubleshootingActivity;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.DeviceSpeedTestActivity;
import com.zenlafen.onBoarding.activity.ispSpeedTest.DashboardActivity;
import com.zenlafen.onBoarding.activity.person.CreatePersonActivity;
import com.zenlafen.onBoarding.activity.pod.PodTroubleshootingActivity;
import com.zenlafen.onBoarding.activity.settings.AdvancedSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.CustomerSupportActivity;
import com.zenlafen.onBoarding.activity.settings.LegacyWifiSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.PodSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.WifiSettingsActivity;
import com.zenlafen.onBoarding.adapter.AlertCardAdapter;
import com.zenlafen.onBoarding.alert.AlertCard;
import com.zenlafen.onBoarding.alert.DeviceAlertCard;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.onBoarding.alert.PlumeDownAlertCard;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.pubnub.events.AlertsUpdatedEvent;
import com.zenlafen.onBoarding.pubnub.events.TopologyUpdatedEvent;
import com.zenlafen.onBoarding.pubnub.holders.AlertIdsCarrier;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.GridBottomSheetBehavior;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.util.WifiUtils;
import com.zenlafen.onBoarding.view.AlertSheet;
import com.zenlafen.onBoarding.view.CoordinatorLayoutBottomSheetBehavior;
import com.zenlafen.onBoarding.view.HomeNetworkView;
import com.zenlafen.onBoarding.view.PlumeNavigationView;
import com.zenlafen.onBoarding.view.PulseNodeView;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;

import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The home screen: the network view and pod pulse over a bottom sheet of devices per access zone,
 * the alert sheet behind the toolbar badge, and the navigation drawer to the other screens. Right
 * after onboarding it shows the welcome pager first; pods claimed but not yet installed bring up
 * the install reminder. A location whose onboarding is not complete is handed to onboarding.
 */
public class HomeScreenActivity extends OnBoardingActivity2 {
    private static final String TAG = HomeScreenActivity.class.getSimpleName();

    private static final String EXTRA_JUST_ONBOARDED = "EXTRA_JUST_ONBOARDED";
    private static final String TAG_POST_BOARDING = "PostBoardingFragment";
    private static final String TAG_INSTALL_REMAINING = "InstallRemainingPodsDialog";
    private static final int REQUEST_DEVICE_TROUBLESHOOTING = 6760;

    @Inject AppPreferences prefs;
    @Inject CustomerApi customerApi;
    @Inject PlumeFeatures navigator;
    @Inject AppDatabase appDatabase;
    @Inject CustomerRepository customerRepository;
    @Inject PubNubClient pubNub;
    @Inject SessionManager sessionManager;

    private CompositeDisposable subscriptions = new CompositeDisposable();

    private DrawerLayout drawerLayout;
    private HomeNetworkView homeNetworkView;
    private AlertSheet alertSheet;
    private PlumeNavigationView navigationView;
    private GridBottomSheetBehavior gridBehavior;

    private boolean justOnboarded;
    private String[] channels;

    public static void start(Context context, boolean justOnboarded) {
        Intent intent = new Intent(context, HomeScreenActivity.class);
        intent.putExtra(EXTRA_JUST_ONBOARDED, justOnboarded);
        // Home becomes the only screen of the task; sign-in and onboarding finish behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar button opens the drawer instead of navigating up.
        setHomeUpEnabled(false);
        super.onCreate(savedInstanceState);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);

        justOnboarded = getIntent().getBooleanExtra(EXTRA_JUST_ONBOARDED, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout_home);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        homeNetworkView = (HomeNetworkView) findViewById(R.id.HomeNetworkView_home);
        alertSheet = (AlertSheet) findViewById(R.id.AlertSheet_home);
        navigationView = (PlumeNavigationView) findViewById(R.id.NavigationView_home);

        setUpDevices(toolbar);

        if (justOnboarded && !AppPrefs.hasSeenOptimizationCard()
                && getSupportFragmentManager().findFragmentByTag(TAG_POST_BOARDING) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.FrameLayout_postBoarding, PostBoardingFragment.newInstance(),
                            TAG_POST_BOARDING)
                    .commit();
        }

        com.segment.analytics.Analytics.with(this).screen("Home", "Home - Network");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_screen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        // The current location's channels: a location switch on the account screen comes back here.
        String locationId = prefs.getLocationId();
        channels = new String[] {locationId + ".topology", locationId + ".alerts",
                locationId + ".nodeAlerts", locationId + ".deviceAlerts"};
        pubNub.subscribe(channels);
        // Rebuilt so changed account details show; the rebuilt rows need their listeners again.
        navigationView.refresh();
        setUpNavigation();
        loadHome();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pubNub.unsubscribe(channels);
        subscriptions.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_screen, menu);
        alertSheet.setAlertBadge(menu.findItem(R.id.action_alerts));
        alertSheet.updateBadge();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (alertSheet.getVisibility() == View.VISIBLE) {
            alertSheet.hide();
        } else if (gridBehavior != null
                && gridBehavior.getCurrentState() == BottomSheetBehavior.STATE_EXPANDED) {
            gridBehavior.collapse();
        } else {
            super.onBackPressed();
        }
    }

    private void setUpDevices(Toolbar toolbar) {
        ViewPager devicePager = (ViewPager) findViewById(R.id.ViewPager_devices);
        devicePager.setAdapter(new DevicePagerAdapter(getSupportFragmentManager()));
        TabLayout zoneTabs = (TabLayout) findViewById(R.id.TabLayout_zones);
        zoneTabs.setupWithViewPager(devicePager);

        LinearLayout devicesSheet = (LinearLayout) findViewById(R.id.LinearLayout_devices);
        CoordinatorLayoutBottomSheetBehavior sheetBehavior =
                (CoordinatorLayoutBottomSheetBehavior) BottomSheetBehavior.from(devicesSheet);
        gridBehavior = new GridBottomSheetBehavior(this, sheetBehavior, homeNetworkView,
                devicesSheet, toolbar);
    }

    private void setUpNavigation() {
        onNavigationItem(R.id.LinearLayout_nav_topology, () -> TopologyActivity.start(this, justOnboarded));
        onNavigationItem(R.id.LinearLayout_nav_pod, () -> PodSettingsActivity.start(this));
        onNavigationItem(R.id.LinearLayout_nav_wifi, () -> {
            if (CapabilityCache.isMultiPasswordSsidCapable()) {
                WifiSettingsActivity.start(this);
            } else {
                LegacyWifiSettingsActivity.start(this);
            }
        });
        onNavigationItem(R.id.LinearLayout_nav_people, () -> CreatePersonActivity.start(this, null));
        onNavigationItem(R.id.LinearLayout_nav_speedTest, () -> DashboardActivity.start(this, justOnboarded));
        onNavigationItem(R.id.LinearLayout_nav_advanced, () -> AdvancedSettingsActivity.start(this));
        onNavigationItem(R.id.LinearLayout_nav_account, () -> navigator.openAccount(this));
        onNavigationItem(R.id.LinearLayout_nav_support, () -> CustomerSupportActivity.start(this));
        onNavigationItem(R.id.LinearLayout_nav_buyPods, () -> navigator.openBuyPod(this));
    }

    private void onNavigationItem(int itemId, Runnable action) {
        View item = navigationView.findViewById(itemId);
        if (item != null) {
            item.setOnClickListener(v -> {
                drawerLayout.closeDrawer(GravityCompat.START);
                action.run();
            });
        }
    }

    private void loadHome() {
        // The devices the facade brings go on to the device grids (their NETWORK_ONLY stream).
        subscriptions.add(customerRepository.getHomeFacade(HomeFacade.SUMMARY, HomeFacade.NODES, HomeFacade.DEVICES,
                HomeFacade.CAPABILITIES, HomeFacade.GEOIP, HomeFacade.WIFI_NETWORK, HomeFacade.ALERTS, HomeFacade.PERSONS)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::cacheDevices)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHome,
                        error -> Log.e(TAG, "loading the home summary failed", error)));
    }

    /**
     * The device and person tables are the caches the screens read with CACHE_ONLY (people, device
     * assignment); the repository only hands the facade's devices to the grids. The network's name
     * and key are kept for the screens that show or share them.
     */
    private void cacheDevices(HomeFacade facade) {
        if (facade.devices != null) {
            appDatabase.userDeviceDao().deleteAll();
            appDatabase.userDeviceDao().insert(facade.devices);
        }
        if (facade.persons != null) {
            appDatabase.personDao().deleteAll();
            appDatabase.personDao().insertPersons(facade.persons);
        }
        if (facade.wifiNetwork != null) {
            prefs.setWifiSsid(facade.wifiNetwork.ssid);
            prefs.setWifiPassword(facade.wifiNetwork.encryptionKey);
        }
    }

    private void showHome(HomeFacade facade) {
        if (facade.summary == null) {
            return;
        }
        // A location that has not finished onboarding carries on there (as sign-in decides).
        if (facade.summary.onboardingStatus != SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE) {
            navigator.openOnBoarding(this, facade, false);
            finish();
            return;
        }
        SummaryResponse.ConnectionState gatewayState = facade.summary.gatewayConnectionState;
        homeNetworkView.updateConnection(gatewayState == SummaryResponse.ConnectionState.CONNECTED);

        // setAlerts(Node) starts from an empty sheet, so the device and gateway cards are added after.
        alertSheet.clearAlerts();
        if (facade.nodes != null) {
            for (Node node : facade.nodes) {
                if (node.alerts != null && !node.alerts.isEmpty()) {
                    alertSheet.setAlerts(node);
                }
            }
        }
        if (facade.hasDeviceAlert()) {
            for (UserDevice device : facade.alerts.devices) {
                alertSheet.setAlerts(device);
            }
        }
        alertSheet.setAlerts(gatewayState);
        alertSheet.updateBadge();

        showInstallReminder(facade.summary.nodeClaimedCount - facade.summary.nodeConnectedCount);
    }

    private void showInstallReminder(int remainingPods) {
        // Not over the welcome pager, and at most one sheet at a time.
        if (remainingPods > 0 && InstallRemainingPodsDialog.shouldShowReminder()
                && getSupportFragmentManager().findFragmentByTag(TAG_POST_BOARDING) == null
                && getSupportFragmentManager().findFragmentByTag(TAG_INSTALL_REMAINING) == null) {
            InstallRemainingPodsDialog.newInstance(remainingPods)
                    .show(getSupportFragmentManager(), TAG_INSTALL_REMAINING);
        }
    }

    @Subscribe
    public void onBoardingComplete(PostBoardingFragment.BoardingCompleteEvent event) {
        Fragment postBoarding = getSupportFragmentManager().findFragmentByTag(TAG_POST_BOARDING);
        if (postBoarding != null) {
            getSupportFragmentManager().beginTransaction().remove(postBoarding)
                    .commitAllowingStateLoss();
        }
        loadHome();
    }

    @Subscribe
    public void onNetworkClicked(HomeNetworkView.ConnectedClickEvent event) {
        TopologyActivity.start(this, justOnboarded);
    }

    @Subscribe
    public void onThisDeviceClicked(HomeNetworkView.ThisDeviceClickEvent event) {
        ImageView thisDevice = (ImageView) findViewById(R.id.thisDevice_ImageView);
        DeviceSpeedTestActivity.start(this, Build.MODEL, null, WifiUtils.getWifiIpAddress(),
                navigator.getCurrentSsid(this), null, thisDevice);
    }

    @Subscribe
    public void onPodClicked(PulseNodeView.PodClickEvent event) {
        PodSettingsActivity.start(this);
    }

    @Subscribe
    public void onTellMeMore(AlertCardAdapter.TellMeMoreTapped event) {
        AlertCard card = event.card;
        alertSheet.hide();
        if (card instanceof PlumeDownAlertCard) {
            PlumeDownTroubleshootingActivity.start(this);
        } else if (card instanceof NodeAlertCard) {
            PodTroubleshootingActivity.launch(this, (NodeAlertCard) card);
        } else if (card instanceof DeviceAlertCard) {
            startActivityForResult(DeviceTroubleshootingActivity.createIntent(this, (DeviceAlertCard) card),
                    REQUEST_DEVICE_TROUBLESHOOTING);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "Performance acceptable" hands the card back: its alert is closed on the cloud.
        if (requestCode == REQUEST_DEVICE_TROUBLESHOOTING && resultCode == RESULT_OK && data != null) {
            DeviceAlertCard card = Parcels.unwrap(data.getParcelableExtra("EXTRA_ALERT_CARD"));
            card.alert.state = Alert.State.PERFORMANCE_ACCEPTABLE;
            alertSheet.dismissAlert(card);
        }
        // The support screen changed the language: home shows itself again in it.
        if (resultCode == 14324) {
            recreate();
        }
    }

    @Subscribe
    public void onAlertStateChanged(AlertCardAdapter.AlertStateChanged event) {
        // Only pod and device alerts can be ignored or snoozed on the cloud.
        if (event.card instanceof NodeAlertCard || event.card instanceof DeviceAlertCard) {
            alertSheet.dismissAlert(event.card);
        }
    }

    @Subscribe
    public void onNodeChanged(AlertSheet.NodeChangedEvent event) {
        loadHome();
    }

    @Subscribe
    public void onTopologyUpdated(TopologyUpdatedEvent event) {
        loadHome();
    }

    @Subscribe
    public void onAlertsUpdated(AlertsUpdatedEvent event) {
        loadHome();
    }

    @Subscribe
    public void onNodeAlertsUpdated(AlertIdsCarrier event) {
        loadHome();
    }
}
