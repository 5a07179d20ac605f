/*
 * Shows the stored Wi-Fi name and a masked password with edit and copy actions, plus an optional
 * firmware update banner. createContentView builds the rows and wires their clicks. loadData
 * either fetches firmware info or builds a placeholder that recommends no upgrade, and hands it to
 * onDataLoaded. bindContentView then toggles the banner from that info. While auto IP is shared,
 * each row tap sends a broadcast instead of editing or copying. Request codes 3435 and 6755 link
 * the screens launched here back to onActivityResult.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.segment.analytics.Analytics;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.ClipboardUtil;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import javax.inject.Inject;

public class LegacyWifiSettingsActivity extends SwipeContentActivity<FirmwareInfo> {
    private static final String TAG = LegacyWifiSettingsActivity.class.getName();

    /**
     * Only used to gate the update banner in bindContentView.
     */
    @Inject
    PlumeFeatures featureFlags;

    /**
     * Used here only for isAutoIpShared and sendAutoIpBroadcast.
     */
    @Inject
    AppPreferences wifiManager;

    /**
     * Kept as a field so onActivityResult can reread the name after the edit screen returns.
     */
    private TextView ssidTextView;

    public static void start(Context startingActivity) {
        Intent intent = new Intent(startingActivity, LegacyWifiSettingsActivity.class);
        startingActivity.startActivity(intent);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_legacy_wifi_setting, parent, false);

        PlumeApplication app = ((PlumeApplication) getApplication());
        // The @Inject fields stay null until this line runs, and the click listeners below and
        // bindContentView's feature check need them set.
        app.getAppComponent().inject(this);

        // Looked up on the activity rather than contentView, which is not attached yet, so the
        // toolbar must live in the activity's own hierarchy.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.navbar_wifi);
        View ssidView = contentView.findViewById(R.id.LinearLayout_wifi);

        ssidView.setOnClickListener(v -> {
            // With auto IP shared the edit screen is never opened; the broadcast takes its place,
            // and the same check guards the password row and copy button.
            if (wifiManager.isAutoIpShared()) {
                wifiManager.sendAutoIpBroadcast(getApplicationContext());
            } else {
                // false opens name editing and the password row passes true; 3435 makes
                // onActivityResult redisplay the saved name.
                EditWifiActivity.startForResult(LegacyWifiSettingsActivity.this, false, 3435);
                Analytics.with(LegacyWifiSettingsActivity.this).track("User taps to edit WiFi name");
            }
        });

        ssidTextView = (TextView) ssidView.findViewById(R.id.yourSsid_TextView);
        ssidTextView.setText(AppPrefs.getWifiSsid());

        View passwordView = contentView.findViewById(R.id.password_LinearLayout);

        passwordView.setOnClickListener(v -> {
            if (wifiManager.isAutoIpShared()) {
                wifiManager.sendAutoIpBroadcast(getApplicationContext());
            } else {
                EditWifiActivity.startForResult(LegacyWifiSettingsActivity.this, true, 3435);
                Analytics.with(LegacyWifiSettingsActivity.this).track("User taps to edit WiFi password");
            }
        });

        TextView yourPassword = (TextView) passwordView.findViewById(R.id.yourPassword_TextView);
        // The real password is never displayed, only a fixed string; the copy button reads the
        // actual value from AppPrefs.
        yourPassword.setText(R.string.display_password);

        ImageButton copyButton = (ImageButton) contentView.findViewById(R.id.copy_ImageButton);

        copyButton.setOnClickListener(view -> {
            if (wifiManager.isAutoIpShared()) {
                wifiManager.sendAutoIpBroadcast(getApplicationContext());
            } else {
                Analytics.with(this).track("User tapped copy to clipboard");
                ClipboardUtil.copyToClipboard(AppPrefs.getWifiPassword());
            }
        });

        return contentView;
    }

    @Override
    protected void bindContentView(View contentView, FirmwareInfo firmwareInfo) {
        LinearLayout updateLayout = (LinearLayout) contentView.findViewById(R.id.LinearLayout_homePass);

        // Both conditions must hold; with the placeholder from loadData upgradeRecommended is
        // false, so the banner stays hidden.
        if (featureFlags.supportsFeatureD() && firmwareInfo.upgradeRecommended) {
            updateLayout.setVisibility(View.VISIBLE);
            TextView updateText = (TextView) contentView.findViewById(R.id.TextView_update);
            // 6755 makes onActivityResult call refresh, reloading firmware info once the update
            // screen closes.
            updateText.setOnClickListener(v -> FwUpdateActivity.start(this, firmwareInfo, 6755));
        } else {
            updateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The resultCode is not checked, so a cancelled or result-less return still triggers the
        // refresh or name reload.
        if (requestCode == 6755) {
            refresh();
        } else if (requestCode == 3435) {
            // Only the name is reread; the password row shows a fixed string and needs no update.
            ssidTextView.setText(AppPrefs.getWifiSsid());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_legacy_wifi_setting;
    }

    @Override
    protected void loadData() {
        String id = AppPrefs.getUserId();
        String locationId = AppPrefs.getLocationId();

        // Skips the network request and supplies a placeholder with no upgrade recommended.
        if (CapabilityCache.isAutoIpForbidden()) {
            FirmwareInfo firmwareInfo = new FirmwareInfo();
            firmwareInfo.upgradeRecommended = false;
            onDataLoaded(firmwareInfo);
        } else {
            CustomerApiClient.getFirmwareInfo(id, locationId, new NetworkCallback<FirmwareInfo>() {
                @Override
                public void success(FirmwareInfo firmwareInfo) {
                    LegacyWifiSettingsActivity.this.onDataLoaded(firmwareInfo);
                }

                @Override
                public void apiError(ApiError error) {
                    // On an API error or failure onDataLoaded is never called, so this load
                    // delivers no firmware data.
                    Log.e(TAG, error.getMessage());
                }

                @Override
                public void failure(Throwable t) {
                    // String.valueOf turns a missing message into the text "null", so a Throwable
                    // without a message still logs a line.
                    Log.e(TAG, String.valueOf(t.getMessage()));
                }
            }, this);
        }
    }
}
