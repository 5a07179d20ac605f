/*
 * Advanced network settings screen built on SwipeContentActivity with NetworkConfig data. Every
 * resume calls refresh. loadData fetches capabilities first and stores them in CapabilityCache,
 * then fetches the network config and passes it to onDataLoaded. bindContentView fills the rows
 * from a NetworkConfig. Row taps check CapabilityCache when clicked, showing the cached reason in
 * a dialog or opening the matching sub-screen. The UPnP switch sends an update when the user
 * changes it and reverts on failure. It uses upnpEnabled to tell user changes apart from changes
 * made by the code.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.Capabilities;
import com.zenlafen.onBoarding.network.model.NetworkConfig;
import com.zenlafen.onBoarding.network.model.UPnP;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import javax.inject.Inject;

public class AdvancedSettingsActivity extends SwipeContentActivity<NetworkConfig> {
    private static final String LOG_TAG = "AdvancedSettingsActivity";
    private TextView networkModeText;
    private TextView networkModeTitle;
    private TextView dhcpTitle;
    private TextView dnsText;
    private TextView dnsTitle;
    private TextView subnetText;
    private TextView lanIpText;
    private TextView upnpTitle;
    private Switch upnpSwitch;
    /**
     * Its click listener is set in bindNetworkMode once the config is bound, because the target
     * screen needs the provisioned mode.
     */
    private View networkModeRow;

    // Last known UPnP state; null until the network config has been bound
    private Boolean upnpEnabled;
    /**
     * Read by bindFactoryReset to hide the reset row in Samsung mode.
     */
    @Inject
    AppPreferences session;

    public static void start(Context context) {
        Intent intent = new Intent(context, AdvancedSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);

        setToolbarTitle(R.string.advanced_settings);
        removeToolbarElevation();

        com.segment.analytics.Analytics.with(this).screen("Advanced Settings", "Advanced Settings");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means values changed in a sub-screen show up on return.
        refresh();
    }


    @Override
    protected View createContentView(ViewGroup parent) {
        // Views are looked up once and kept in fields. The bind methods attach listeners that read
        // CapabilityCache only when tapped, so they follow the latest cached capabilities.
        View root = LayoutInflater.from(this)
                .inflate(R.layout.activity_advanced_settings, parent, false);

        networkModeText = (TextView) root.findViewById(R.id.TextView_networkMode);
        dnsText = (TextView) root.findViewById(R.id.TextView_dns);
        upnpSwitch = (Switch) root.findViewById(R.id.Switch_upnp);
        dhcpTitle = (TextView) root.findViewById(R.id.TextView_dhcpReservationTitle);
        networkModeTitle = (TextView) root.findViewById(R.id.TextView_networkModeTitle);
        dnsTitle = (TextView) root.findViewById(R.id.TextView_dnsTitle);
        upnpTitle = (TextView) root.findViewById(R.id.TextView_upnpTitle);
        subnetText = (TextView) root.findViewById(R.id.TextView_subnet_address);
        lanIpText = (TextView) root.findViewById(R.id.TextView_lan_ip);
        networkModeRow = root.findViewById(R.id.LinearLayout_networkMode);

        bindReservations(root);
        bindLanIp(root);
        bindDns(root);
        bindUpnp(root);
        bindFactoryReset(root);
        return root;
    }


    private void bindReservations(View root) {
        root.findViewById(R.id.LinearLayout_reservationsAndPortForwarding).setOnClickListener(v -> {
            if (CapabilityCache.isDhcpReservationsDisabled()) {
                showUnavailableDialog(CapabilityCache.getDhcpReservationsReason());

            } else {
                DhcpReservationsActivity.start(this);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    private void bindNetworkMode(SummaryResponse.NetworkMode networkModeProvisioned) {
        // Re-run on each bind, replacing the listener with one that captures the latest
        // provisioned mode.
        networkModeRow.setOnClickListener(v -> {
            if (CapabilityCache.isNetworkModeDisabled()) {
                showUnavailableDialog(CapabilityCache.getNetworkModeReason());

            } else {
                NetworkModeActivity.start(this, networkModeProvisioned);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    private void bindLanIp(View root) {
        ((LinearLayout) root.findViewById(R.id.LinearLayout_lan_ip)).setOnClickListener(v -> {
            if (CapabilityCache.isDhcpDisabled()) {
                showUnavailableDialog(CapabilityCache.getDhcpReason());

            } else {
                SubnetIPSettingsActivity.start(this);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    private void bindDns(View root) {
        root.findViewById(R.id.LinearLayout_dns).setOnClickListener(v -> {
            if (CapabilityCache.isDnsServersDisabled()) {
                showUnavailableDialog(CapabilityCache.getDnsServersReason());

            } else {
                // Passes the DNS servers of the currently loaded config, so this relies on data
                // having been bound.
                DnsActivity.start(this, getData().dnsServers);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }


    private void bindUpnp(View root) {
        root.findViewById(R.id.RelativeLayout_upNp).setOnClickListener(v -> {
            if (CapabilityCache.isUpnpDisabled()) {
                showUnavailableDialog(CapabilityCache.getUpnpReason());
            } else {
                // Toggling the switch fires its change listener, which sends the request.
                upnpSwitch.toggle();
            }
        });
        upnpSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // No request when upnpEnabled is still null (nothing bound yet) or when the new state
            // equals the stored one, as after a revert. Example: stored true, user unchecks,
            // isChecked false differs, so updateUpnp is sent with false. The capability check is
            // repeated here because the switch can also change without the row tap.
            if (upnpEnabled != null && isChecked != upnpEnabled) {
                if (CapabilityCache.isUpnpDisabled()) {
                    showUnavailableDialog(CapabilityCache.getUpnpReason());
                } else {
                    String userId = AppPrefs.getUserId();
                    String locationId = AppPrefs.getLocationId();
                    CustomerApiClient
                            .updateUpnp(userId, locationId, isChecked, new NetworkCallback<UPnP>() {

                                @Override
                                public void success(UPnP response) {
                                    onUpnpUpdated(response);
                                }

                                // Nothing to do on success: the switch already shows the requested
                                // state.
                                public void onUpnpUpdated(UPnP upnp) {
                                }

                                @Override
                                public void apiError(ApiError error) {
                                    Log.e(TAG, error.toString());
                                    // Both error paths pass the requested value so revertUpnp can
                                    // check whether the switch still shows it.
                                    revertUpnp(isChecked);
                                }

                                @Override
                                public void failure(Throwable exception) {
                                    Log.e(TAG, "netw0rk failure: ", exception);
                                    revertUpnp(isChecked);
                                }
                            }, this);
                }
            }
            // Runs after every change, including the dialog path and code-made changes, so the
            // stored state always tracks the switch.
            upnpEnabled = isChecked;
        });
    }


    // Restores the switch and stored state after an update that was not applied. The stored
    // state is set first so the change listener sends no request.
    private void revertUpnp(boolean requested) {
        // Reverts only if the switch still shows the failed request; if the user has toggled again
        // since, it is left alone. Example: requested true fails while checked, so upnpEnabled
        // becomes false, then setChecked(false) reaches the listener with equal values and sends
        // nothing.
        if (upnpSwitch.isChecked() == requested) {
            upnpEnabled = !requested;
            upnpSwitch.setChecked(!requested);
        }
    }

    private void bindFactoryReset(View root) {
        View resetRow = root.findViewById(R.id.LinearLayout_resetToFactory);
        // In Samsung mode the factory-reset row is hidden and gets no click listener.
        if (session.isSamsungEnabled()) {
            resetRow.setVisibility(View.GONE);
            return;
        }
        resetRow.setOnClickListener(v -> {
            ResetAllPodsActivity.start(this);
        });


    }

    /**
     * Grays the label of each capability CapabilityCache marks disabled and restores the normal
     * color otherwise. For DHCP this is the LAN IP value text rather than a title. UPnP also
     * disables the switch itself. Called at the end of each bind, after loadData has refreshed the
     * cache.
     */
    private void updateTextColors() {
        if (CapabilityCache.isDhcpReservationsDisabled()) {
            dhcpTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.text_gray));

        } else {
            dhcpTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.settings_text_color));

        }
        if (CapabilityCache.isNetworkModeDisabled()) {
            networkModeTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.text_gray));

        } else {
            networkModeTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.settings_text_color));

        }
        if (CapabilityCache.isDnsServersDisabled()) {
            dnsTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.text_gray));

        } else {
            dnsTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.settings_text_color));

        }

        if (CapabilityCache.isDhcpDisabled()) {
            lanIpText.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.text_gray));

        } else {
            lanIpText.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.settings_text_color));

        }
        if (CapabilityCache.isUpnpDisabled()) {
            upnpTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.text_gray));
            upnpSwitch.setEnabled(false);

        } else {
            upnpTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.settings_text_color));
            upnpSwitch.setEnabled(true);
        }
    }

    @Override
    protected void loadData() {
        final String userId = AppPrefs.getUserId();
        final String locationId = AppPrefs.getLocationId();
        // Capabilities are fetched before the config so the cache is current when bindContentView
        // colors the rows. An API error shows the error state; any other failure goes to
        // onLoadError.
        CustomerApiClient
                .getCapabilties(userId, locationId, new NetworkCallback<Capabilities>() {
                    @Override
                    public void success(Capabilities response) {
                        onCapabilities(response);
                    }

                    public void onCapabilities(Capabilities capabilities) {
                        CapabilityCache.applyCapabilities(capabilities);
                        loadNetworkConfig(userId, locationId);
                    }

                    @Override
                    public void apiError(ApiError error) {
                        showErrorState();
                    }

                    @Override
                    public void failure(Throwable exception) {
                        onLoadError(exception);
                    }
                }, this);
    }

    private void loadNetworkConfig(String userId, String locationId) {
        CustomerApiClient
                .getNetworkConfig(userId, locationId, new NetworkCallback<NetworkConfig>() {

                    @Override
                    public void success(NetworkConfig response) {
                        onNetworkConfig(response);

                    }

                    public void onNetworkConfig(NetworkConfig networkConfig) {
                        AdvancedSettingsActivity.this.onDataLoaded(networkConfig);
                        // The subnet is stored in CapabilityCache as the host name after the data
                        // is handed on.
                        CapabilityCache.setHostName(networkConfig.subnet);

                    }

                    @Override
                    public void apiError(ApiError error) {
                        showErrorState();
                    }

                    @Override
                    public void failure(Throwable exception) {
                        onLoadError(exception);
                    }
                }, this);
    }

    @Override
    protected void bindContentView(View root, NetworkConfig m) {
        // Provisioned AUTO shows auto-router when the realized mode is ROUTER and auto-bridge
        // otherwise; any other provisioned mode shows router-only. The starting value is always
        // overwritten.
        int mode = R.string.auto_bridge_mode;
        if (m.networkModeProvisioned == SummaryResponse.NetworkMode.AUTO) {
            if (m.networkModeRealized == SummaryResponse.NetworkMode.ROUTER) {
                mode = R.string.auto_router_mode;
            } else {
                mode = R.string.auto_bridge_mode;
            }
        } else {
            mode = R.string.router_only_mode;
        }
        networkModeText.setText(mode);
        bindNetworkMode(m.networkModeProvisioned);
        if (m.subnet != null) {
            // A subnet such as 10.0.0 is shown as 10.0.0.x; a null subnet leaves the previous
            // text.
            subnetText.setText(m.subnet + ".x");
        }
        // Enabled custom DNS shows "custom", otherwise the ISP default label.
        if (m.dnsServers.enabled) {
            dnsText.setText(R.string.custom_dns);
        } else {
            dnsText.setText(R.string.isp_dns_default);
        }
        // setChecked fires the change listener only when the state changes. On the first bind
        // upnpEnabled is null, so that call sends nothing, and the next line records the shown
        // state.
        upnpSwitch.setChecked(m.upnp.enabled);
        upnpEnabled = upnpSwitch.isChecked();
        updateTextColors();
    }


    /**
     * Used by every row whose capability is disabled; the button just closes the dialog.
     */
    private void showUnavailableDialog(String message) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.function_not_available_title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(R.string.got_it, null);
        dialogBuilder.show();
    }


}
