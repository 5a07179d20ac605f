/*
 * Keeps in-memory copies of per-feature "disabled" flags and reason strings taken from a
 * Capabilities response, and mirrors each value into AppPrefs so it outlives the process.
 * applyCapabilities writes both the static field and the matching preference for each feature.
 * Each getter returns the static field when it is set, and otherwise loads it from AppPrefs on
 * first read and keeps it. Host name, the two topology display toggles and the auth token are set
 * directly by callers rather than from Capabilities. All state is static, so every caller in the
 * process sees the same values.
 */
package com.zenlafen.onBoarding.util;

import com.zenlafen.onBoarding.network.model.Capabilities;
import com.zenlafen.plume.prefs.AppPrefs;

@Deprecated
public class CapabilityCache {
    /**
     * Not final, and isAutoIpForbidden reads AppPrefs rather than this string.
     */
    public static String autoIpForbiddenAction = "com.zenlafen.plume.intent.action.AUTO_IP_FORBIDDEN";
    /**
     * Boxed Boolean so that null can mean "not loaded yet", which is what triggers the AppPrefs
     * read in each getter.
     */
    private static Boolean networkModeDisabled, upnpDisabled, dnsServersDisabled;
    private static String networkModeReason, upnpReason, dnsServersReason;
    /**
     * Captured when the class is initialised, which is the first time anything in CapabilityCache
     * is touched in this process.
     */
    private static long startTime = System.currentTimeMillis();

    /**
     * Expects networkConfiguration and its networkMode, upnp, dnsServers, dhcpReservations and
     * portForward entries, plus multiPasswordSSID and deviceFreeze, to be non-null. If one is
     * null, a NullPointerException stops the method partway, and features handled before it stay
     * updated. Only dhcp is null-checked.
     */
    public static void applyCapabilities(Capabilities capabilities) {
        networkModeDisabled = capabilities.networkConfiguration.networkMode.disabled;
        AppPrefs.setNetworkModeDisabled(networkModeDisabled);
        networkModeReason = capabilities.networkConfiguration.networkMode.reason;
        AppPrefs.setNetworkModeDisabledReason(networkModeReason);

        upnpDisabled = capabilities.networkConfiguration.upnp.disabled;
        AppPrefs.setUpnpDisabled(upnpDisabled);
        upnpReason = capabilities.networkConfiguration.upnp.reason;
        AppPrefs.setUpnpDisabledReason(upnpReason);

        dnsServersDisabled = capabilities.networkConfiguration.dnsServers.disabled;
        AppPrefs.setDnsDisabled(dnsServersDisabled);
        dnsServersReason = capabilities.networkConfiguration.dnsServers.reason;
        AppPrefs.setDnsDisabledReason(dnsServersReason);

        dhcpReservationsDisabled = capabilities.networkConfiguration.dhcpReservations.disabled;
        AppPrefs.setDhcpReservationDisabled(dhcpReservationsDisabled);
        dhcpReservationsReason = capabilities.networkConfiguration.dhcpReservations.reason;
        AppPrefs.setDhcpReservationDisabledReason(dhcpReservationsReason);

        portForwardDisabled = capabilities.networkConfiguration.portForward.disabled;
        AppPrefs.setPortForwardDisabled(portForwardDisabled);
        portForwardReason = capabilities.networkConfiguration.portForward.reason;
        AppPrefs.setPortForwardDisabledReason(portForwardReason);

        // Stored inverted as "capable", so disabled == false is saved as true.
        multiPasswordSsidCapable = !capabilities.multiPasswordSSID.disabled;
        AppPrefs.setMultipasswordSsidCapable(multiPasswordSsidCapable);
        multiPasswordSsidReason = capabilities.multiPasswordSSID.reason;
        AppPrefs.setMultipasswordSsidDisabledReason(multiPasswordSsidReason);

        // Also inverted, and no reason string is kept for freeze.
        freezeCapable = !capabilities.deviceFreeze.disabled;
        AppPrefs.setFreezeCapable(freezeCapable);

        // dhcp is optional, so when it is absent the previously cached and stored dhcp values are
        // left as they were.
        if (capabilities.networkConfiguration.dhcp != null) {
            dhcpDisabled = capabilities.networkConfiguration.dhcp.disabled;
            AppPrefs.setDhcpDisabled(dhcpDisabled);
            dhcpReason = capabilities.networkConfiguration.dhcp.reason;
            AppPrefs.setDhcpDisabledReason(dhcpReason);
        }
    }

    /**
     * Typical getter: the first call after process start reads AppPrefs, and later calls return
     * the field even if AppPrefs was changed elsewhere. The return unboxes the Boolean.
     */
    public static boolean isNetworkModeDisabled() {
        if (networkModeDisabled == null) {
            networkModeDisabled = AppPrefs.isNetworkModeDisabled();
        }
        return networkModeDisabled;
    }

    /**
     * If the stored reason is itself null, the field stays null, so every call reads AppPrefs
     * again.
     */
    public static String getNetworkModeReason() {
        if (networkModeReason == null) {
            networkModeReason = AppPrefs.getNetworkModeDisabledReason();
        }
        return networkModeReason;
    }

    public static boolean isUpnpDisabled() {
        if (upnpDisabled == null) {
            upnpDisabled = AppPrefs.isUpnpDisabled();
        }
        return upnpDisabled;
    }

    public static String getUpnpReason() {
        if (upnpReason == null) {
            upnpReason = AppPrefs.getUpnpDisabledReason();
        }
        return upnpReason;
    }

    public static boolean isDnsServersDisabled() {
        if (dnsServersDisabled == null) {
            dnsServersDisabled = AppPrefs.isDnsDisabled();
        }
        return dnsServersDisabled;
    }

    public static String getDnsServersReason() {
        if (dnsServersReason == null) {
            dnsServersReason = AppPrefs.getDnsDisabledReason();
        }
        return dnsServersReason;
    }

    private static Boolean dhcpReservationsDisabled;
    private static String dhcpReservationsReason;

    public static boolean isDhcpReservationsDisabled() {
        if (dhcpReservationsDisabled == null) {
            dhcpReservationsDisabled = AppPrefs.isDhcpReservationDisabled();
        }
        return dhcpReservationsDisabled;
    }

    public static String getDhcpReservationsReason() {
        if (dhcpReservationsReason == null) {
            dhcpReservationsReason = AppPrefs.getDhcpReservationDisabledReason();
        }
        return dhcpReservationsReason;
    }

    private static Boolean portForwardDisabled;
    private static String portForwardReason;

    public static boolean isPortForwardDisabled() {
        if (portForwardDisabled == null) {
            portForwardDisabled = AppPrefs.isPortForwardDisabled();
        }
        return portForwardDisabled;
    }

    public static String getPortForwardReason() {
        if (portForwardReason == null) {
            portForwardReason = AppPrefs.getPortForwardDisabledReason();
        }
        return portForwardReason;
    }

    private static Boolean dhcpDisabled;
    private static String dhcpReason;

    public static boolean isDhcpDisabled() {
        if (dhcpDisabled == null) {
            dhcpDisabled = AppPrefs.isDhcpDisabled();
        }
        return dhcpDisabled;
    }

    public static String getDhcpReason() {
        if (dhcpReason == null) {
            dhcpReason = AppPrefs.getDhcpDisabledReason();
        }
        return dhcpReason;
    }

    private static String hostName;

    /**
     * Stored under AppPrefs' subnet key: getSubnet and setSubnet back this value.
     */
    public static String getHostName() {
        if (hostName == null) {
            hostName = AppPrefs.getSubnet();
        }
        return hostName;
    }

    /**
     * Null is normalised to "" so the field is non-null afterwards and getHostName no longer falls
     * back to AppPrefs.
     */
    public static void setHostName(String subnet) {
        if (subnet == null) {
            subnet = "";
        }
        hostName = subnet;
        AppPrefs.setSubnet(subnet);
    }

    private static Boolean topologyFreqBandEnabled, topologyChannelNumberEnabled;

    /**
     * Returns the boxed Boolean, unlike the capability getters, which return a primitive.
     */
    public static Boolean isTopologyFreqBandEnabled() {
        if (topologyFreqBandEnabled == null) {
            topologyFreqBandEnabled = AppPrefs.isTopologyFreqBandEnabled();
        }
        return topologyFreqBandEnabled;
    }

    /**
     * Writes the field first and then persists it, so reads in this process see the new value at
     * once.
     */
    public static void setTopologyFreqBandEnabled(boolean enabled) {
        CapabilityCache.topologyFreqBandEnabled = enabled;
        AppPrefs.setTopologyFreqBandEnabled(CapabilityCache.topologyFreqBandEnabled);
    }

    public static Boolean isTopologyChannelNumberEnabled() {
        if (topologyChannelNumberEnabled == null) {
            topologyChannelNumberEnabled = AppPrefs.isTopologyChannelNumberEnabled();
        }
        return topologyChannelNumberEnabled;
    }

    public static void setTopologyChannelNumberEnabled(boolean enabled) {
        CapabilityCache.topologyChannelNumberEnabled = enabled;
        AppPrefs.setTopologyChannelNumberEnabled(CapabilityCache.topologyChannelNumberEnabled);
    }

    private static Boolean multiPasswordSsidCapable;
    private static String multiPasswordSsidReason;

    public static boolean isMultiPasswordSsidCapable() {
        if (multiPasswordSsidCapable == null) {
            multiPasswordSsidCapable = AppPrefs.isMultipasswordSsidCapable();
        }
        return multiPasswordSsidCapable;
    }

    private static Boolean freezeCapable;

    public static Boolean isFreezeCapable() {
        if (freezeCapable == null) {
            freezeCapable = AppPrefs.isFreezeCapable();
        }
        return freezeCapable;
    }

    public static long getStartTime() {
        return startTime;
    }

    private static String authToken;

    /**
     * Sets only the field; AppPrefs is not written, so after a process restart getAuthToken falls
     * back to its AppPrefs read.
     */
    public static void setAuthToken(String authToken) {
        CapabilityCache.authToken = authToken;
    }

    public static String getAuthToken() {
        if (authToken == null) {
            authToken = AppPrefs.getAuthToken();
        }
        return authToken;
    }

    /**
     * Not cached: AppPrefs is read on every call.
     */
    public static boolean isAutoIpForbidden() {
        return AppPrefs.isAutoIpForbidden();
    }
}
