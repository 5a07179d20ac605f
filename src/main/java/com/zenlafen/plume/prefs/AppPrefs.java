/*
 * Keeps the app's sign-in session, per-feature network flags with their reasons, and UI state as
 * key/value pairs in one private SharedPreferences file named by a string resource. Every accessor
 * goes through getPrefs or getEditor, which look that file up from the application instance on
 * each call, so the class holds no state besides its key constants. Getters return a per-key
 * default when the key is absent, mostly null, false or 0. Setters write through a fresh Editor,
 * most with apply and a few with commit.
 */
package com.zenlafen.plume.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.Locale;

@Deprecated
public class AppPrefs {

    /**
     * These strings are the names under which values are persisted; changing one leaves values
     * saved under the old name unreadable by the getters.
     */
    private static final String SHARED_PREFS_KEY_AUTH_TOKEN = "prefs_auth_token";
    private static final String SHARED_PREFS_KEY_LAST_OPTIMIZATION_UUID = "prefs_last_optimization_uuid";
    private static final String SHARED_PREFS_KEY_USER_ID = "prefs_user_id";
    private static final String SHARED_PREFS_KEY_LOCATION_ID = "prefs_location_id";
    private static final String SHARED_PREFS_KEY_WIFI_SSID = "prefs_wifi_ssid";
    private static final String SHARED_PREFS_KEY_USER_SEEN_OPTIMIZATION_CARD = "prefs_user_seen_optimization_card";
    private static final String SHARED_PREFS_KEY_USER_SEEN_TOOLTIP_OR_TOPOLOGY = "prefs_user_seen_tooltip_or_topology";
    private static final String SHARED_PREFS_KEY_USER_EMAIL = "prefs_user_email";
    private static final String SHARED_PREFS_KEY_USER_NAME = "prefs_user_name";
    private static final String SHARED_PREFS_KEY_ACCOUNT_ID = "prefs_account_id";
    private static final String SHARED_PREFS_KEY_WIFI_PASSWORD = "prefs_wifi_password";
    private static final String SHARED_PREFS_KEY_SUBNET = "prefs_subnet";
    private static final String SHARED_PREFS_KEY_NETWORK_MODE_DISABLED = "prefs_network_mode_disabled";
    private static final String SHARED_PREFS_KEY_NETWORK_MODE_DISABLED_REASON = "prefs_network_mode_disabled_reason";
    private static final String SHARED_PREFS_KEY_UPNP_DISABLED = "prefs_upnp_disabled";
    private static final String SHARED_PREFS_KEY_UPNP_DISABLED_REASON = "prefs_upnp_disabled_reason";
    private static final String SHARED_PREFS_KEY_DNS_DISABLED = "prefs_dns_disabled";
    private static final String SHARED_PREFS_KEY_DNS_DISABLED_REASON = "prefs_dns_disabled_reason";
    private static final String SHARED_PREFS_KEY_DHCP_RESERVATION_DISABLED = "prefs_dhcp_reservation_disabled";
    private static final String SHARED_PREFS_KEY_DHCP_RESERVATION_DISABLED_REASON = "prefs_dhcp_reservation_disabled_reason";
    private static final String SHARED_PREFS_KEY_PORT_FORWARD_DISABLED = "prefs_port_forward_disabled";
    private static final String SHARED_PREFS_KEY_DHCP_DISABLED = "prefs_dhcp_disabled";
    private static final String SHARED_PREFS_KEY_DHCP_DISABLED_REASON = "prefs_dhcp_disabled_reason";
    private static final String SHARED_PREFS_KEY_PORT_FORWARD_DISABLED_REASON = "prefs_port_forward_disabled_reason";
    private static final String SHARED_PREFS_KEY_MULTIPASSWORD_SSID_CAPABLE = "prefs_multipassword_ssid_capable";
    private static final String SHARED_PREFS_KEY_MULTIPASSWORD_SSID_DISABLED_REASON = "prefs_multipassword_ssid_disabled_reason";
    /**
     * Despite the word count in its text, this key holds a boolean, written by setTopologyViewed
     * and read by isTopologyViewed.
     */
    private static final String SHARED_PREFS_KEY_TOPOLOGY_COUNT = "topology_view_count";
    private static final String SHARED_PREFS_KEY_POD_NAMING_SNOOZE_COUNT = "pod_naming_snooze_count";
    private static final String SHARED_PREFS_KEY_IGNORE_POD_LABEL_TOOLT_TIP = "ignore_pod_label_tool_tip";
    private static final String SHARED_PREFS_KEY_LAST_SNOOZE_TIME = "last_snooze_time";
    private static final String SHARED_PREFS_KEY_TOPOLOGY_FREQ_BAND_ENABLED = "topology_freq_band_enabled";
    private static final String SHARED_PREFS_KEY_TOPOLOGY_FREQ_CHANNEL_NUMBER_ENABLED = "topology_channel_number_enabled";
    private static final String SHARED_PREFS_KEY_FREEZE_CAPABLE = "prefs_freeze_capable";
    private static final String SHARED_PREFS_KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String SHARED_PREFS_KEY_HAS_SEEN_MULTIPASSWORD = "prefs_user_has_seen_multipassword";
    private static final String SHARED_PREFS_KEY_LOCATION = "location";
    private static final String SHARED_PREFS_KEY_HAS_USED_DEVICE_FREEZE_KEY = "has_used_device_freeze";
    private static final String SHARED_PREFS_KEY_RATE_THIS_APP_VIEWED_COUNT = "rate_this_app_viewed_count";
    private static final String SHARED_PREFS_KEY_ACTIVE_LANGUAGE = "active_language";
    private static final String SHARED_PREF_KEY_REMIND_ME_LATER = "prefs_remind_me_later";
    private static final String AUTO_IP_SHARED_PREFS_KEY = "AUTO_IP_SHARED_PREFS_KEY";

    /**
     * Removes every key in this file at once, including the session, language and counters. apply
     * updates the in-memory copy immediately, so getters see the defaults straight away while the
     * disk write finishes in the background.
     */
    public static void clearPrefs() {
        getEditor().clear().apply();
    }

    /**
     * Null means there is no session: nothing has been saved yet, or the token was removed by
     * clearAuthToken or clearPrefs.
     */
    public static String getAuthToken() {
        return getPrefs().getString(SHARED_PREFS_KEY_AUTH_TOKEN, null);
    }

    /**
     * Applied asynchronously; a null uuid removes the key, after which the getter returns an empty
     * string.
     */
    public static void setLastOptimizationUuid(String uuid) {
        getEditor().putString(SHARED_PREFS_KEY_LAST_OPTIMIZATION_UUID, uuid).apply();
    }

    /**
     * Defaults to an empty string rather than null, so callers can use the result without a null
     * check.
     */
    public static String getLastOptimizationUuid() {
        return getPrefs().getString(SHARED_PREFS_KEY_LAST_OPTIMIZATION_UUID, "");
    }

    /**
     * Removes only the token; the user id, account id and every other key stay stored.
     */
    public static void clearAuthToken() {
        getEditor().remove(SHARED_PREFS_KEY_AUTH_TOKEN).apply();
    }

    public static String getUserId() {
        return getPrefs().getString(SHARED_PREFS_KEY_USER_ID, null);
    }

    /**
     * Uses commit, so the location id is on disk before this returns; commit's success result is
     * ignored.
     */
    public static void setLocationId(String locationId) {
        getEditor().putString(SHARED_PREFS_KEY_LOCATION_ID, locationId).commit();
    }

    public static String getLocationId() {
        return getPrefs().getString(SHARED_PREFS_KEY_LOCATION_ID, null);
    }

    public static void setWifiSsid(String ssid) {
        getEditor().putString(SHARED_PREFS_KEY_WIFI_SSID, ssid).apply();
    }

    public static String getWifiSsid() {
        return getPrefs().getString(SHARED_PREFS_KEY_WIFI_SSID, null);
    }

    public static boolean hasSeenOptimizationCard() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_USER_SEEN_OPTIMIZATION_CARD, false);
    }

    /**
     * Only true is ever written here; only clearPrefs resets the flag.
     */
    public static void setSeenOptimizationCard() {
        getEditor().putBoolean(SHARED_PREFS_KEY_USER_SEEN_OPTIMIZATION_CARD, true).commit();
    }

    public static boolean hasSeenTooltipOrTopology() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_USER_SEEN_TOOLTIP_OR_TOPOLOGY, false);
    }

    /**
     * Unlike setSeenOptimizationCard this uses apply, so the flag reaches disk asynchronously;
     * readers in the same process see it at once.
     */
    public static void setSeenTooltipOrTopology() {
        getEditor().putBoolean(SHARED_PREFS_KEY_USER_SEEN_TOOLTIP_OR_TOPOLOGY, true).apply();
    }

    /**
     * Looks the file up by the name in R.string.shared_prefs_key on every call. The platform
     * returns the same SharedPreferences object for a given name within the process, so all
     * methods here share one in-memory view. ctx is used directly, so
     * PlumeApplication.getInstance() must already return a live context.
     */
    private static SharedPreferences getPrefs() {
        Context ctx = PlumeApplication.getInstance();
        return ctx.getSharedPreferences(ctx.getString(R.string.shared_prefs_key),
                Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor, so values chained onto one editor are saved together, while
     * separate setter calls are separate writes.
     */
    private static SharedPreferences.Editor getEditor() {
        Context ctx = PlumeApplication.getInstance();
        return ctx.getSharedPreferences(ctx.getString(R.string.shared_prefs_key), Context.MODE_PRIVATE).edit();
    }

    /**
     * Hands the token to CapabilityCache, then writes token and user id in one synchronous commit.
     * After return, getAuthToken and getUserId both see the new pair.
     */
    public static void saveAuthSession(final String authToken, final String userId) {
        SharedPreferences.Editor editor = getEditor();
        CapabilityCache.setAuthToken(authToken);
        editor.putString(SHARED_PREFS_KEY_AUTH_TOKEN, authToken).putString(SHARED_PREFS_KEY_USER_ID, userId).commit();

    }

    public static void setUserEmail(String email) {
        getEditor().putString(SHARED_PREFS_KEY_USER_EMAIL, email).apply();
    }

    public static void setUserName(String name) {
        getEditor().putString(SHARED_PREFS_KEY_USER_NAME, name).apply();
    }

    public static String getUserName() {
        return getPrefs().getString(SHARED_PREFS_KEY_USER_NAME, null);
    }

    public static String getUserEmail() {
        return getPrefs().getString(SHARED_PREFS_KEY_USER_EMAIL, null);
    }

    public static void setAccountId(String accountId) {
        getEditor().putString(SHARED_PREFS_KEY_ACCOUNT_ID, accountId).apply();
    }

    public static String getAccountId() {
        return getPrefs().getString(SHARED_PREFS_KEY_ACCOUNT_ID, null);
    }


    public static void setWifiPassword(String wifiPassword) {
        getEditor().putString(SHARED_PREFS_KEY_WIFI_PASSWORD, wifiPassword).apply();
    }

    public static String getWifiPassword() {
        return getPrefs().getString(SHARED_PREFS_KEY_WIFI_PASSWORD, null);
    }

    public static void setSubnet(String subnet) {
        getEditor().putString(SHARED_PREFS_KEY_SUBNET, subnet).apply();
    }

    public static String getSubnet() {
        return getPrefs().getString(SHARED_PREFS_KEY_SUBNET, null);
    }

    /**
     * Each network feature keeps a boolean disabled flag and a separate reason string under its
     * own key. They are stored independently, so setting the flag to false leaves any earlier
     * reason in place.
     */
    public static boolean isNetworkModeDisabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_NETWORK_MODE_DISABLED, false);
    }

    public static void setNetworkModeDisabled(boolean isDisabled) {
        getEditor().putBoolean(SHARED_PREFS_KEY_NETWORK_MODE_DISABLED, isDisabled).apply();
    }

    public static String getNetworkModeDisabledReason() {
        return getPrefs().getString(SHARED_PREFS_KEY_NETWORK_MODE_DISABLED_REASON, null);
    }

    /**
     * Passing null removes the stored reason, so getNetworkModeDisabledReason returns null again;
     * the other reason setters behave the same way.
     */
    public static void setNetworkModeDisabledReason(String reason) {
        getEditor().putString(SHARED_PREFS_KEY_NETWORK_MODE_DISABLED_REASON, reason).apply();
    }

    public static boolean isUpnpDisabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_UPNP_DISABLED, false);
    }

    /**
     * The argument is stored as given under the disabled key, so passing true makes isUpnpDisabled
     * return true; the DNS, DHCP reservation, port forward and DHCP setters below behave the same
     * way.
     */
    public static void setUpnpDisabled(boolean isEnabled) {
        getEditor().putBoolean(SHARED_PREFS_KEY_UPNP_DISABLED, isEnabled).apply();
    }

    public static String getUpnpDisabledReason() {
        return getPrefs().getString(SHARED_PREFS_KEY_UPNP_DISABLED_REASON, null);
    }

    public static void setUpnpDisabledReason(String reason) {
        getEditor().putString(SHARED_PREFS_KEY_UPNP_DISABLED_REASON, reason).apply();
    }

    public static boolean isDnsDisabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_DNS_DISABLED, false);
    }

    public static void setDnsDisabled(boolean isEnabled) {
        getEditor().putBoolean(SHARED_PREFS_KEY_DNS_DISABLED, isEnabled).apply();
    }

    public static String getDnsDisabledReason() {
        return getPrefs().getString(SHARED_PREFS_KEY_DNS_DISABLED_REASON, null);
    }

    public static void setDnsDisabledReason(String reason) {
        getEditor().putString(SHARED_PREFS_KEY_DNS_DISABLED_REASON, reason).apply();
    }

    public static boolean isDhcpReservationDisabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_DHCP_RESERVATION_DISABLED, false);
    }

    public static void setDhcpReservationDisabled(boolean isEnabled) {
        getEditor().putBoolean(SHARED_PREFS_KEY_DHCP_RESERVATION_DISABLED, isEnabled).apply();
    }

    public static String getDhcpReservationDisabledReason() {
        return getPrefs().getString(SHARED_PREFS_KEY_DHCP_RESERVATION_DISABLED_REASON, null);
    }

    public static void setDhcpReservationDisabledReason(String reason) {
        getEditor().putString(SHARED_PREFS_KEY_DHCP_RESERVATION_DISABLED_REASON, reason).apply();
    }

    public static boolean isPortForwardDisabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_PORT_FORWARD_DISABLED, false);
    }

    public static void setPortForwardDisabled(boolean isEnabled) {
        getEditor().putBoolean(SHARED_PREFS_KEY_PORT_FORWARD_DISABLED, isEnabled).apply();
    }

    /**
     * Unlike the other disabled flags, this one defaults to true, so DHCP counts as disabled until
     * a value has been stored.
     */
    public static boolean isDhcpDisabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_DHCP_DISABLED, true);
    }

    public static void setDhcpDisabled(boolean isEnabled) {
        getEditor().putBoolean(SHARED_PREFS_KEY_DHCP_DISABLED, isEnabled).apply();
    }

    public static String getDhcpDisabledReason() {
        return getPrefs().getString(SHARED_PREFS_KEY_DHCP_DISABLED_REASON, null);
    }

    public static void setDhcpDisabledReason(String reason) {
        getEditor().putString(SHARED_PREFS_KEY_DHCP_DISABLED_REASON, reason).apply();
    }

    public static String getPortForwardDisabledReason() {
        return getPrefs().getString(SHARED_PREFS_KEY_PORT_FORWARD_DISABLED_REASON, null);
    }

    public static void setPortForwardDisabledReason(String reason) {
        getEditor().putString(SHARED_PREFS_KEY_PORT_FORWARD_DISABLED_REASON, reason).apply();
    }

    public static boolean isMultipasswordSsidCapable() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_MULTIPASSWORD_SSID_CAPABLE, false);
    }

    public static void setMultipasswordSsidCapable(boolean value) {
        getEditor().putBoolean(SHARED_PREFS_KEY_MULTIPASSWORD_SSID_CAPABLE, value).apply();
    }

    public static void setMultipasswordSsidDisabledReason(String reason) {
        getEditor().putString(SHARED_PREFS_KEY_MULTIPASSWORD_SSID_DISABLED_REASON, reason).apply();
    }

    /**
     * Stores a seen flag, not a count. isTopologyViewed must keep reading it with getBoolean,
     * since SharedPreferences throws ClassCastException when a key is read as a different type
     * than it was written.
     */
    public static void setTopologyViewed(boolean seen) {
        getEditor().putBoolean(SHARED_PREFS_KEY_TOPOLOGY_COUNT, seen).apply();
    }

    public static boolean isTopologyViewed() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_TOPOLOGY_COUNT, false);
    }

    public static void setPodNamingSnoozeCount(int count) {
        getEditor().putInt(SHARED_PREFS_KEY_POD_NAMING_SNOOZE_COUNT, count).apply();
    }

    /**
     * Returns 0 when no snooze has been recorded.
     */
    public static int getPodNamingSnoozeCount() {
        return getPrefs().getInt(SHARED_PREFS_KEY_POD_NAMING_SNOOZE_COUNT, 0);
    }

    public static void setIgnorePodLabelTooltip(boolean ignore) {
        getEditor().putBoolean(SHARED_PREFS_KEY_IGNORE_POD_LABEL_TOOLT_TIP, ignore).apply();
    }

    /**
     * Defaults to false, so the tooltip is not ignored until true has been stored.
     */
    public static boolean isIgnorePodLabelTooltip() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_IGNORE_POD_LABEL_TOOLT_TIP, false);
    }

    /**
     * Returns 0 when no snooze time has been stored; the value is returned in whatever units
     * setLastSnoozeTime was given.
     */
    public static long getLastSnoozeTime() {
        return getPrefs().getLong(SHARED_PREFS_KEY_LAST_SNOOZE_TIME, 0);

    }

    public static void setLastSnoozeTime(long time) {
        getEditor().putLong(SHARED_PREFS_KEY_LAST_SNOOZE_TIME, time).apply();
    }

    /**
     * Returns a boxed Boolean, though getBoolean itself never yields null here.
     */
    public static Boolean isTopologyFreqBandEnabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_TOPOLOGY_FREQ_BAND_ENABLED, false);
    }

    /**
     * A null argument is unboxed for putBoolean and throws NullPointerException; the same holds
     * for the other setters here that take Boolean.
     */
    public static void setTopologyFreqBandEnabled(Boolean enableds) {
        getEditor().putBoolean(SHARED_PREFS_KEY_TOPOLOGY_FREQ_BAND_ENABLED, enableds).apply();
    }

    public static boolean isTopologyChannelNumberEnabled() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_TOPOLOGY_FREQ_CHANNEL_NUMBER_ENABLED, false);
    }

    public static void setTopologyChannelNumberEnabled(Boolean enabled) {
        getEditor().putBoolean(SHARED_PREFS_KEY_TOPOLOGY_FREQ_CHANNEL_NUMBER_ENABLED, enabled).apply();
    }

    public static boolean isFreezeCapable() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_FREEZE_CAPABLE, false);
    }

    public static void setFreezeCapable(Boolean isFreezeCapable) {
        getEditor().putBoolean(SHARED_PREFS_KEY_FREEZE_CAPABLE, isFreezeCapable).apply();
    }

    /**
     * Stored with apply under its own key; clearPrefs removes it along with everything else.
     */
    public static void setFirebaseToken(String token) {
        getEditor().putString(SHARED_PREFS_KEY_FIREBASE_TOKEN, token).apply();
    }


    public static void setMultipasswordSeen(boolean seen) {
        getEditor().putBoolean(SHARED_PREFS_KEY_HAS_SEEN_MULTIPASSWORD, seen).apply();
    }

    public static boolean hasSeenMultipassword() {
        return getPrefs().getBoolean(SHARED_PREFS_KEY_HAS_SEEN_MULTIPASSWORD, false);
    }

    /**
     * Stored under a different key from the location id; the two values are not kept in sync here.
     */
    public static void setLocation(String location) {
        getEditor().putString(SHARED_PREFS_KEY_LOCATION, location).apply();
    }

    public static String getLocation() {
        return getPrefs().getString(SHARED_PREFS_KEY_LOCATION, null);
    }

    /**
     * Only ever writes true; clearPrefs is what removes it.
     */
    public static void markDeviceFreezeUsed() {
        getEditor().putBoolean(SHARED_PREFS_KEY_HAS_USED_DEVICE_FREEZE_KEY, true).apply();
    }

    /**
     * Stays 0 until incrementRateThisAppViewedCount first runs.
     */
    public static int getRateThisAppViewedCount() {
        return getPrefs().getInt(SHARED_PREFS_KEY_RATE_THIS_APP_VIEWED_COUNT, 0);
    }

    /**
     * Reads the current count, defaulting to 0, and writes it back plus one: a stored 2 becomes 3,
     * and a first call stores 1.
     */
    public static void incrementRateThisAppViewedCount() {
        getEditor().putInt(SHARED_PREFS_KEY_RATE_THIS_APP_VIEWED_COUNT, getRateThisAppViewedCount() + 1).apply();
    }

    /**
     * Returns the stored language if one was set, otherwise the caller's systemLanguage, which
     * therefore acts as the default.
     */
    public static String getActiveLanguage(final String systemLanguage) {
        return getPrefs().getString(SHARED_PREFS_KEY_ACTIVE_LANGUAGE, systemLanguage);
    }

    /**
     * Written with commit so the choice is on disk before this returns.
     */
    public static void setActiveLanguage(final String language) {
        getEditor().putString(SHARED_PREFS_KEY_ACTIVE_LANGUAGE, language).commit();
    }

    @Deprecated
    public static Locale getLocale() {
        // The system locale's language is the fallback when no language has been stored.
        final String currentLanguage =
            getActiveLanguage(Resources.getSystem().getConfiguration().locale.getLanguage());
        // Only French maps to a French locale; any other stored or system language, for example
        // de, yields English.
        if (currentLanguage.equals(Locale.FRENCH.getLanguage())) {
            return Locale.FRENCH;
        }
        return Locale.ENGLISH;
    }

    //    remindMeLater flag
    @Deprecated
    public static void setRemindMeLater(final long remindMeLater) {
        // Stored synchronously with commit; getRemindMeLater reads it back as 0 until something is
        // stored.
        getEditor().putLong(SHARED_PREF_KEY_REMIND_ME_LATER, remindMeLater).commit();
    }

    @Deprecated
    public static long getRemindMeLater() {
        return getPrefs().getLong(SHARED_PREF_KEY_REMIND_ME_LATER, 0);
    }

    @Deprecated
    public static boolean isAutoIpForbidden() {
        // Returns false when the key has never been written.
        return getPrefs().getBoolean(AUTO_IP_SHARED_PREFS_KEY, false);
    }
}
