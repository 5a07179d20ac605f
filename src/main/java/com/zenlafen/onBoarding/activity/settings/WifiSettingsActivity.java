/*
 * Shows the location's Wi-Fi passwords grouped by access zone in a tabbed ViewPager, with the SSID
 * in a collapsing header. loadData fetches a WiFiDashboard through CustomerApiClient and hands it
 * to onDataLoaded, and bindContentView puts it into the header and the pager adapter. While
 * resumed the activity listens on two PubNub channels for the location; those events, like every
 * finished password or zone change, call the inherited refresh. Card and adapter actions arrive
 * through Otto @Subscribe methods, which open confirmation dialogs or PasswordActivity, send
 * changes, and report outcomes in a snackbar. In auto-IP-shared mode only the SSID is shown.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.adapter.AccessZoneAdapter;
import com.zenlafen.onBoarding.adapter.GuestDeviceAdapter2;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.model.PasswordInvitation;
import com.zenlafen.onBoarding.network.model.WiFiDashboard;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.pubnub.events.TopologyUpdatedEvent;
import com.zenlafen.onBoarding.pubnub.events.WifiNetworkUpdatedEvent;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.view.PasswordCardPresenter;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class WifiSettingsActivity extends SwipeContentActivity<WiFiDashboard> {
    private static final String TAG12 = WifiSettingsActivity.class.getName();

    /**
     * Neither field has an initializer; both are set by the component inject call in onCreate, and
     * preferences is the PubNubClient used for channel subscriptions.
     */
    AppPreferences config;
    PubNubClient preferences;

    private ZonePagerAdapter adapter;
    private ViewPager categoryPager;
    private TextView ssidView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WifiSettingsActivity.class));
        // The multipassword flag is written as soon as the start intent is sent, before the
        // activity has been created.
        AppPrefs.setMultipasswordSeen(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes after super.onCreate, so config and preferences are still null during
        // that call.
        setHomeUpEnabled(false);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, then listens on two channels built from the location id; for a
        // location id of loc1 they are loc1.wifiNetwork and loc1.topology.
        refresh();
        preferences.subscribe (
                AppPrefs.getLocationId() + ".wifiNetwork",
                AppPrefs.getLocationId() + ".topology"
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the same two channel names, read from AppPrefs again, so no network or topology
        // events arrive while paused.
        preferences.unsubscribe (
                AppPrefs.getLocationId() + ".wifiNetwork",
                AppPrefs.getLocationId() + ".topology"
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request code 1 shows a snackbar, and its text comes from the
        // SNACK_BAR_MESSAGE_EXTRA extra; a null data Intent here throws.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Snackbar s = Snackbar.make(categoryPager, data
                    .getStringExtra("SNACK_BAR_MESSAGE_EXTRA"), Snackbar.LENGTH_LONG);
            s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorCornflowerBlue));
            s.show();
        }
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View v = LayoutInflater.from(this).inflate(R.layout.wifi_settings_activity, container, false);

        // Kept in a field because bindContentView sets its text after the dashboard loads.
        ssidView = v.findViewById(R.id.TextView_ssid);
        // Tapping the SSID opens EditWifiActivity with false as its flag.
        ssidView.setOnClickListener(view -> EditWifiActivity.start(WifiSettingsActivity.this, false));

        bindScrollFade(v);

        FloatingActionButton fab = v.findViewById(R.id.FloatingActionButton_addPassword);
        fab.setOnClickListener(view -> {
            // The zone for the visible page may be null; then PasswordActivity starts without a
            // zone and the analytics event records the GUEST type.
            AccessZone zone = adapter.getZone(categoryPager.getCurrentItem());

            Properties e = new Properties();
            if (zone == null) {
                PasswordActivity.start(WifiSettingsActivity.this);
                e.putValue("Access zone type", AccessZone.Type.GUEST.name());
            } else {
                PasswordActivity.startWithZone(WifiSettingsActivity.this, zone);
                e.putValue("Access zone type", zone.type.name());
            }
            com.segment.analytics.Analytics.with(WifiSettingsActivity.this).track("Homepass - New PW", e);
        });

        // categoryPager is also the anchor view for every snackbar in this class.
        categoryPager = v.findViewById(R.id.ViewPager_category);
        // Only page selection is tracked, with the same null-means-GUEST rule as the add button;
        // the scroll callbacks are empty.
        categoryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AccessZone zone = adapter.getZone(position);

                Properties e = new Properties();
                e.putValue("Access zone type", (zone == null ? AccessZone.Type.GUEST : zone.type).name());
                com.segment.analytics.Analytics.with(WifiSettingsActivity.this).track("Homepass - Header Home", e);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // The adapter starts with no dashboard; bindContentView supplies one through setDashboard.
        adapter = new ZonePagerAdapter(getSupportFragmentManager());
        categoryPager.setAdapter(adapter);

        return v;
    }

    private void bindScrollFade(final View v) {
        final AppBarLayout appBarLayout = v.findViewById(R.id.AppBarLayout_toolbar);
        final LinearLayout ssidLayout = v.findViewById(R.id.LinearLayout_ssid);
        final TextView wifiAccessView = v.findViewById(R.id.TextView_wifiAccess);

        // Forced visible here; after this only its alpha changes with the scroll.
        ssidLayout.setVisibility(View.VISIBLE);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offset = verticalOffset;
                float range = appBarLayout.getTotalScrollRange();

                // Alpha falls with the sixth power of the collapsed fraction. With a scroll range
                // of 200, offset 0 gives 1, offset -100 gives 0.5^6 = 0.015625, and offset -200
                // gives 0, so the header fades out early in the collapse.
                float alpha = (float) Math.pow((1.0 - Math.abs(offset) / range), 6);
                ssidLayout.setAlpha(alpha);
                wifiAccessView.setAlpha(alpha);
            }
        });
    }

    @Override
    protected void bindContentView(View v, WiFiDashboard wifiDashboard) {
        ssidView.setText(wifiDashboard.ssid);

        // In auto-IP-shared mode the SSID is the only content; the pager gets no dashboard and the
        // tabs are never linked to it.
        if (config.isAutoIpShared()) return;

        adapter.setDashboard(wifiDashboard);
        TabLayout tabLayout = v.findViewById(R.id.TabLayout);
        // setupWithViewPager rebuilds the tabs from the pager adapter's page titles, so it runs
        // after setDashboard on each bind.
        tabLayout.setupWithViewPager(categoryPager);
    }

    @Override
    protected void loadData() {
        // Ids are read from AppPrefs on each load, not cached, so a changed location is used on
        // the next load.
        String userId = AppPrefs.getUserId();
        String locationId = AppPrefs.getLocationId();

        // No dashboard request is made in this mode. The SSID-only dashboard built here was never
        // passed to onDataLoaded, so the screen stayed on the loading screen; it is passed now.
        if (config.isAutoIpShared()) {
            WiFiDashboard wiFiDashboard = new WiFiDashboard();
            wiFiDashboard.ssid = AppPrefs.getWifiSsid();
            onDataLoaded(wiFiDashboard);
            return;
        }

        // There are three outcomes: a dashboard goes to onDataLoaded, an API error shows the error
        // state, and any other failure goes to onLoadError.
        CustomerApiClient.getWiFiDashboard(userId, locationId, new NetworkCallback<WiFiDashboard>() {
            @Override
            public void success(WiFiDashboard wiFiDashboard) {
                onDataLoaded(wiFiDashboard);
            }

            @Override
            public void apiError(ApiError error) {
                showErrorState();
            }

            @Override
            public void failure(Throwable error) {
                onLoadError(error);
            }
        }, this);
    }

    /**
     * Sends the given Password, with only expiresAt possibly changed. On success it shows
     * messageTextRes; on an API error it shows the server message.
     */
    private void updatePassword(Password password, final int messageTextRes) {
        String userId = AppPrefs.getUserId();
        String locationId = AppPrefs.getLocationId();

        // A null expiry is sent unchanged, with no time-zone adjustment.
        if(password.expiresAt != null)
        {
            // This mutates the caller's Password. It subtracts the offset of the time zone whose
            // ID is config.getTimeZone(), at that instant. With a +02:00 offset (7,200,000 ms),
            // 12:00 becomes 10:00. An ID that TimeZone does not know resolves to GMT, so the time
            // is left unchanged.
            password.expiresAt = new Date(password.expiresAt.getTime() - TimeZone.getTimeZone(config.getTimeZone()).getOffset(password.expiresAt.getTime()));
        }

        // The returned password list is not read; the screen is reloaded through refresh instead.
        CustomerApiClient.updatePassword(userId, locationId, password, new NetworkCallback<List<Password>>() {
            @Override
            public void success(List<Password> passwordList) {
                // Both success and API error call refresh before the snackbar is
                // shown.
                refresh();
                Snackbar s = Snackbar.make(categoryPager, messageTextRes, Snackbar.LENGTH_LONG);
                s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(WifiSettingsActivity.this, R.color.colorCornflowerBlue));
                s.show();
            }

            @Override
            public void apiError(ApiError error) {
                refresh();
                Snackbar s = Snackbar.make(categoryPager, error.getMessage(), Snackbar.LENGTH_LONG);
                s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(WifiSettingsActivity.this, R.color.colorCornflowerBlue));
                s.show();
            }

            @Override
            public void failure(Throwable error) {
                // Failures go to the same onLoadError path as loading, with no snackbar.
                onLoadError(error);
            }
        }, this);
    }

    /**
     * Sends a zone delete for the given AccessZone. Either outcome runs refresh and then shows a
     * snackbar: messageTextRes on success, the server message on an API error.
     */
    private void deleteAccessZone(AccessZone zone, final int messageTextRes) {
        String userId = AppPrefs.getUserId();
        String locationId = AppPrefs.getLocationId();

        CustomerApiClient.deleteAccessZone(userId, locationId, zone, new NetworkCallback<List<EmptyResponse>>() {
            @Override
            public void success(List<EmptyResponse> passwordList) {
                refresh();
                Snackbar s = Snackbar.make(categoryPager, messageTextRes, Snackbar.LENGTH_LONG);
                s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(WifiSettingsActivity.this, R.color.colorCornflowerBlue));
                s.show();
            }

            @Override
            public void apiError(ApiError error) {
                refresh();
                Snackbar s = Snackbar.make(categoryPager, error.getMessage(), Snackbar.LENGTH_LONG);
                s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(WifiSettingsActivity.this, R.color.colorCornflowerBlue));
                s.show();
            }

            @Override
            public void failure(Throwable error) {
                onLoadError(error);
            }
        }, this);
    }

    /**
     * The success message is fixed to password_deleted. Here refresh runs after
     * the snackbar is shown rather than before.
     */
    private void deletePassword(Password password) {
        String userId = AppPrefs.getUserId();
        String locationId = AppPrefs.getLocationId();

        CustomerApiClient.deletePassword(userId, locationId, password, new NetworkCallback<List<Password>>() {
            @Override
            public void success(List<Password> passwordList) {
                Snackbar s = Snackbar.make(categoryPager, R.string.password_deleted, Snackbar.LENGTH_LONG);
                s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(WifiSettingsActivity.this, R.color.colorCornflowerBlue));
                s.show();
                refresh();
            }

            @Override
            public void apiError(ApiError error) {
                // On an API error the order matches the other calls: refresh first, then the
                // server message.
                refresh();
                Snackbar s = Snackbar.make(categoryPager, error.getMessage(), Snackbar.LENGTH_LONG);
                s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(WifiSettingsActivity.this, R.color.colorCornflowerBlue));
                s.show();
            }

            @Override
            public void failure(Throwable error) {
                onLoadError(error);
            }
        }, this);
    }

    /**
     * Asks the server for an invitation for this password and hands its url to the share sheet.
     */
    private void createPasswordInvitation(final Password password) {
        CustomerApiClient.createPasswordInvitation(AppPrefs.getUserId(), AppPrefs.getLocationId(), password, new NetworkCallback<PasswordInvitation>() {
            @Override
            public void success(PasswordInvitation passwordInvitation) {
                // The url is shared as received, and nothing is refreshed on success.
                shareInvitationUrl(passwordInvitation.url);
            }

            @Override
            public void apiError(ApiError error) {
                // Only this error path checks isResumed; when the activity is not resumed the
                // error is dropped with no refresh.
                if (isResumed()) {
                    refresh();
                    Snackbar s = Snackbar.make(categoryPager, error.getMessage(), Snackbar.LENGTH_LONG);
                    s.getView().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(WifiSettingsActivity.this, R.color.colorCornflowerBlue));
                    s.show();
                }
            }

            @Override
            public void failure(Throwable error) {
                // Failure is reported through onLoadError whether or not the activity is resumed.
                onLoadError(error);
            }
        }, this);
    }

    private void shareInvitationUrl(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The body is filled with the saved SSID and the invitation url, and the subject with the
        // user name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_password_body, AppPrefs.getWifiSsid(), url));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_wifi_subject, AppPrefs.getUserName()));
        sendIntent.setType("text/plain");
        // createChooser shows the app picker every time rather than reusing a default app.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_chooser_title)));

        // The share event is recorded once the chooser is launched, whether or not anything is
        // sent.
        com.segment.analytics.Analytics.with(WifiSettingsActivity.this).track("Homepass - PW Share");
    }

    /**
     * Asks for confirmation, then sends the password through updatePassword with nothing changed
     * but expiresAt; the dialog text quotes its encryptionKey.
     */
    private void confirmDisablePassword(final Password password) {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                getString(R.string.disable_password),
                getString(R.string.diabling_password_will_freeze, password.encryptionKey),
                R.string.disable,
                R.string.cancel
        );
        // Only onPositive is overridden here, and the update is sent only from that button.
        fragment.setListener(new ConfirmDialogFragment.NoOpButtonListener() {
            @Override
            public void onPositive() {
                updatePassword(password, R.string.password_disabled);
            }
        });
        fragment.show(getSupportFragmentManager(), "DISABLE_PASSWORD_TAG");
    }

    private void confirmDeletePassword(final Password password) {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                getString(R.string.delete_password),
                getString(R.string.deleting_password_will_disconnect, password.encryptionKey),
                R.string.delete,
                R.string.cancel
        );
        fragment.setPositiveTextColor(R.color.colorNegativeRed);
        fragment.setListener(new ConfirmDialogFragment.NoOpButtonListener() {
            @Override
            public void onPositive() {
                deletePassword(password);
            }
        });
        fragment.show(getSupportFragmentManager(), "DELETE_PASSWORD_TAG");
    }

    /**
     * The message names password.encryptionKey when a password is given and zone.description
     * otherwise, but confirming always calls deleteAccessZone for the zone.
     */
    private void confirmDeleteAccessZone(final AccessZone zone, final Password password) {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                getString(R.string.delete_password),
                password == null ?  getString(R.string.deleting_password_will_disconnect, zone.description) :  getString(R.string.deleting_password_will_disconnect, password.encryptionKey),
                R.string.delete,
                R.string.cancel
        );
        fragment.setPositiveTextColor(R.color.colorNegativeRed);
        fragment.setListener(new ConfirmDialogFragment.NoOpButtonListener() {
            @Override
            public void onPositive() {
                deleteAccessZone(zone, R.string.password_deleted);
                com.segment.analytics.Analytics.with(WifiSettingsActivity.this).track("Homepass - PW Delete");
            }
        });
        // Uses the same DELETE_PASSWORD_TAG tag as confirmDeletePassword.
        fragment.show(getSupportFragmentManager(), "DELETE_PASSWORD_TAG");
    }

    /**
     * Enabling skips the confirmation that disable and delete go through and sends the update at
     * once.
     */
    @Subscribe
    public void onPasswordEnabled(PasswordCardPresenter.EnableEvent event) {
        updatePassword(event.password, R.string.password_enabled);
    }

    @Subscribe
    public void onPasswordDisabled(PasswordCardPresenter.DisableEvent event) {
        confirmDisablePassword(event.password);
    }

    @Subscribe
    public void onPasswordDeleted(PasswordCardPresenter.DeleteEvent event) {
        confirmDeletePassword(event.password);
    }

    @Subscribe
    public void onPasswordEdited(PasswordCardPresenter.EditEvent event) {
        // Editing opens PasswordActivity with both the password and its zone from the event.
        PasswordActivity.startWithPassword(this, event.password, event.zone);
    }

    @Subscribe
    public void onAccessZoneDeleted(PasswordCardPresenter.GuestDeleteEvent event) {
        confirmDeleteAccessZone(event.zone, event.password);
    }

    @Subscribe
    public void onShare(PasswordCardPresenter.ShareEvent event) {
        createPasswordInvitation(event.password);
    }

    @Subscribe
    public void onShowConnectedDevices(PasswordCardPresenter.DevicesEvent event) {
        PasswordDevicesSheet sheet = PasswordDevicesSheet.newInstance(event.password);
        sheet.show(getSupportFragmentManager(), "PasswordsDevicesBottomSheet");
    }

    @Subscribe
    public void onDeviceSelectedEvent(GuestDeviceAdapter2.GuestDeviceClickEvent event) {
        DeviceDetailsActivity.startForMac(this, event.mac);
        // The device details screen is opened by MAC before the tap is recorded.
        com.segment.analytics.Analytics.with(this).track("Tapped on Device");
    }

    /**
     * Wi-Fi network and topology events both refresh through refresh.
     */
    @Subscribe
    public void onWifiNetworkEvent(WifiNetworkUpdatedEvent holder) {
        refresh();
    }

    @Subscribe
    public void onTopologyEvent(TopologyUpdatedEvent holder) {
        refresh();
    }

    @Subscribe
    public void onEditAccessZoneEvent(AccessZoneAdapter.ZoneEditEvent event) {
        // Editing a zone and creating a password both open startEditZone, with true for editing
        // and false for a new password; only creation is tracked.
        PasswordActivity.startEditZone(this, event.zone, true);
    }

    @Subscribe
    public void onCreatePasssword(AccessZoneAdapter.CreatePasswordEvent event) {
        PasswordActivity.startEditZone(this, event.zone, false);

        Properties e = new Properties();
        // event.zone must be non-null here, unlike on the add-button path, because its type is
        // read directly.
        e.putValue("Access zone type", event.zone.type.name());
        com.segment.analytics.Analytics.with(WifiSettingsActivity.this).track("Homepass - New PW", e);
    }
}
