/*
 * Gives the app one object for persisted settings, backed by two stores: the SharedPreferences
 * passed in, which holds the user id, refresh token, Samsung, PubNub, device speed and counter
 * keys, and the static AppPrefs helper, to which many methods simply delegate. Reads from the
 * SharedPreferences fall back to null, false or 0 when a key is missing. setPreviousLocationId
 * writes with commit, which saves synchronously, while every other write here uses apply, which
 * updates memory at once and saves to disk in the background. Locale handling pairs a language
 * code stored in AppPrefs with changes to a Context's Resources.
 */
package com.zenlafen.onBoarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.prefs.AppPrefs;

import java.util.Locale;

public class AppPreferences {

    /**
     * Holds only the keys this class reads and writes itself; values handled by AppPrefs never
     * pass through this object.
     */
    private SharedPreferences sharedPreferences;

    public AppPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getUserId() {
        // Null when no user id has been stored under this key.
        return sharedPreferences.getString("prefs_user_id", null);
    }

    public String getAccessToken() {
        return AppPrefs.getLocationId();
    }

    public void setTimeZone(String timeZone) {
        AppPrefs.setLocation(timeZone);
    }

    void setPreviousLocationId(String previousLocationId) {
         // Written synchronously with commit. SessionManager.switchLocation calls this before it
         // overwrites the current location id.
         sharedPreferences.edit().putString("PREVIOUS_LOCATION_ID", previousLocationId).commit();
    }

    public String getPreviousLocationId() {
        return sharedPreferences.getString("PREVIOUS_LOCATION_ID", null);
    }

    public String getTimeZone() {
        return AppPrefs.getLocation();
    }

    public boolean hasSeenOptimizationCard() {
        return AppPrefs.hasSeenOptimizationCard();
    }

    public String getLocationId() {
        return AppPrefs.getLocationId();
    }

    public void setWifiSsid(String ssid) {
        AppPrefs.setWifiSsid(ssid);
    }

    public void setWifiPassword(String password) {
        AppPrefs.setWifiPassword(password);
    }

    public  String getHomeName(){
        return AppPrefs.getUserName();
    }

    public String getHomeNameFirstWord(){
        // Returns the text before the first space. For "Main House" the index is 4, which gives
        // "Main". With no space (index -1) or a leading space (index 0), the whole name is
        // returned unchanged.
        int i=AppPrefs.getUserName().indexOf(" ");
        if(i>0){
            return AppPrefs.getUserName().substring(0,i);
        }
        return AppPrefs.getUserName();
    }

    public String getWifiSsid() {
        return AppPrefs.getWifiSsid();
    }

    public void incrementRateThisAppViewedCount() {
        AppPrefs.incrementRateThisAppViewedCount();
    }

    public boolean hasSeenMultipassword() {
        return AppPrefs.hasSeenMultipassword();
    }

    public boolean isSupported() {
        return true;
    }

    public int getRateThisAppViewedCount() {
        return AppPrefs.getRateThisAppViewedCount();
    }

    public String getLastOptimizationUuid() {
        return AppPrefs.getLastOptimizationUuid();
    }

    public void setLastOptimizationUuid(String uuid) {
        AppPrefs.setLastOptimizationUuid(uuid);
    }

    public String getPlumeId() {
        return AppPrefs.getAuthToken();
    }

    public void clearCredentials() {
        // Only AppPrefs.clearPrefs runs here. Keys held in sharedPreferences, such as the refresh
        // token and the PubNub keys, are not removed by this method.
        AppPrefs.clearPrefs();
    }

    public void markDeviceFreezeUsed() {
        AppPrefs.markDeviceFreezeUsed();
    }

    public void setLocationId(String locationId) {
        AppPrefs.setLocationId(locationId);
    }

    public void setHomeName(String homeName) {
        AppPrefs.setUserName(homeName);
    }

    public void setPlumeSerial(String plumeSerial) {
        AppPrefs.setUserName(plumeSerial);
    }

    public void setAccountEmail(String userEmail) {
        AppPrefs.setUserEmail(userEmail);
    }

    public void setAccountId(String accountId) {
        AppPrefs.setAccountId(accountId);
    }

    public void saveAuthSession(String authToken, String userId) {
        AppPrefs.saveAuthSession(authToken, userId);
    }

    public boolean hasUsedHomepass() {
        // False until setHasUsedHomepass runs, and no method here sets it back to false.
        return sharedPreferences.getBoolean("HAS_USED_HOMEPASS_KEY", false);
    }

    public void setHasUsedHomepass() {
        sharedPreferences.edit().putBoolean("HAS_USED_HOMEPASS_KEY", true).apply();
    }

    public void setLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        // Changes the process-wide default Locale as well as the given Context's Resources.
        // Nothing is stored, so keeping the choice needs a separate setLanguage call.
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());

    }

    public Locale getLocale() {
        // Only French is recognised. If the active language code, looked up with the system
        // language passed along, equals "fr", French is returned, and any other code, such as
        // "de", gives English.
        if (AppPrefs.getActiveLanguage(getSystemLanguage()).equals(Locale.FRENCH.getLanguage())) return Locale.FRENCH;
        else return Locale.ENGLISH;
    }

    public void setLanguage(Locale locale) {
        // Stores only the language code, so any country or variant part of the locale is dropped.
        AppPrefs.setActiveLanguage(locale.getLanguage());
    }

    private String getSystemLanguage() {
        // Resources.getSystem reads the device-wide configuration, so a locale applied to the
        // app's own Resources by setLocale does not change this value.
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    public void incrementTopologyScreenSeenCount() {
        // Starts from 0 when the key is absent, so the first call stores 1.
        int count = getTopologyScreenSeenCount();
        sharedPreferences.edit().putInt("topology_screen_seen_count", (count + 1)).apply();
    }

    public int getTopologyScreenSeenCount() {
        return sharedPreferences.getInt("topology_screen_seen_count", 0);
    }

    public boolean isAutoIpShared() {
        // No setter in this class writes this key, and it reads false when absent.
        return sharedPreferences.getBoolean("AUTO_IP_SHARED_PREFS_KEY", false);
    }

    public void sendAutoIpBroadcast(Context context) {
        // The broadcast carries only an action and no extras; receivers registered for
        // CapabilityCache.autoIpForbiddenAction get it.
        Intent i = new Intent();
        i.setAction(CapabilityCache.autoIpForbiddenAction);
        context.sendBroadcast(i);
    }

    public boolean hasShownRateCard() {
        return sharedPreferences.getBoolean("AUTO_SHOWN_RATE_CARD_KEY", false);
    }

    public void setRateCardShown() {
        sharedPreferences.edit().putBoolean("AUTO_SHOWN_RATE_CARD_KEY", true).apply();
    }

    public boolean isSamsungEnabled() {
        return sharedPreferences.getBoolean("IS_SAMSUNG_ENABLED", false);
    }

    public void setSamsungEnabled(boolean isSamsungEnabled) {
        sharedPreferences.edit().putBoolean("IS_SAMSUNG_ENABLED", isSamsungEnabled).apply();
    }

    public String getRefreshToken() {
        // Null until setRefreshToken has stored a value.
        return sharedPreferences.getString("REFRESH_TOKEN", null);
    }

    public void setRefreshToken(String refreshToken) {
        sharedPreferences.edit().putString("REFRESH_TOKEN", refreshToken).apply();
    }

    public void setSamsungToken(String token) {
        sharedPreferences.edit().putString("SAMSUNG_TOKEN", token).apply();
    }

    public void setSamsungAuthServerUrl(String url) {
        sharedPreferences.edit().putString("SAMSUNG_AUTH_SERVER_URL", url).apply();
    }

    public String getSamsungAuthServerUrl() {
        return sharedPreferences.getString("SAMSUNG_AUTH_SERVER_URL", null);
    }

    public String getDeviceModel() {
        return AppPrefs.getAccountId();
    }

    public String getDeviceSerial() {
        return  AppPrefs.getUserEmail();
    }

    public void setTokenExpiration(long expirationTime) {
        sharedPreferences.edit().putLong("TOKEN_EXPIRATION", expirationTime).apply();
    }

    public long getTokenExpiration() {
        // Returns 0 when no expiration has been stored. The unit is whatever the caller passed to
        // setTokenExpiration.
        return sharedPreferences.getLong("TOKEN_EXPIRATION", 0);
    }

    public void setDeviceDownloadSpeed(float downloadSpeed) {
        // Download speed, upload speed, source and timestamp each have their own setter and apply,
        // so callers must set all four to keep them matched. Missing values read as 0 or null.
        sharedPreferences.edit().putFloat("device_download_speed", downloadSpeed).apply();
    }

    public void setDeviceUploadSpeed(float uploadSpeed) {
        sharedPreferences.edit().putFloat("device_upload_speed", uploadSpeed).apply();
    }

    public void setDeviceSpeedSource(String source) {
        sharedPreferences.edit().putString("device_speed_source", source).apply();
    }

    public void setDeviceSpeedTimestamp(long downloadSpeedTimestamp) {
        sharedPreferences.edit().putLong("device_speed_timestamp", downloadSpeedTimestamp).apply();
    }

    public String getDeviceSpeedSource() {
        return sharedPreferences.getString("device_speed_source", null);
    }

    public long getDeviceSpeedTimestamp() {
        return sharedPreferences.getLong("device_speed_timestamp", 0);
    }

    public float getDeviceDownloadSpeed() {
        return sharedPreferences.getFloat("device_download_speed", 0);
    }

    public float getDeviceUploadSpeed() {
        return sharedPreferences.getFloat("device_upload_speed", 0);
    }

    public void setPubnubAuthKey(String key) {
        sharedPreferences.edit().putString("prefs_pubnub_auth_key", key).apply();
    }

    public String getPubnubAuthKey() {
        // The PubNub auth and subscribe keys both read null until their setters have run.
        return sharedPreferences.getString("prefs_pubnub_auth_key", null);
    }

    public void setPubnubSubscribeKey(String key) {
        sharedPreferences.edit().putString("prefs_pubnub_subscribe_key", key).apply();
    }

    public String getPubnubSubscribeKey() {
        return sharedPreferences.getString("prefs_pubnub_subscribe_key", null);
    }

    public void setDeviceTokenId(String token) {
        AppPrefs.setFirebaseToken(token);
    }

    public void setPartnerUserId(String partnerUserId) {
        // Write-only within this class; no getter here reads PARTNER_USER_ID.
        sharedPreferences.edit().putString("PARTNER_USER_ID", partnerUserId).apply();
    }

    public boolean isDemoMode() {
        return false;
    }

}
