package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.model.settings.SafeMobileSettings;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the support-desk SDK's settings storage: the downloaded settings and when they
 * were stored, in shared preferences.
 */
class ZendeskSdkSettingsStorage implements SdkSettingsStorage {

    private static final String PREFS_NAME = "zendesk-sdk-settings";
    private static final String KEY_SETTINGS = "settings";
    private static final String KEY_TIMESTAMP = "settings_timestamp";

    private final SharedPreferences preferences;
    private final Gson gson;

    ZendeskSdkSettingsStorage(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public boolean hasStoredSdkSettings() {
        return preferences.contains(KEY_SETTINGS);
    }

    @Override
    public SafeMobileSettings getStoredSettings() {
        String json = preferences.getString(KEY_SETTINGS, null);
        return new SafeMobileSettings(json == null ? null : gson.fromJson(json, MobileSettings.class));
    }

    @Override
    public void setStoredSettings(SafeMobileSettings sdkSettings) {
        if (sdkSettings == null || sdkSettings.getMobileSettings() == null) {
            deleteStoredSettings();
            return;
        }
        preferences.edit()
                .putString(KEY_SETTINGS, gson.toJson(sdkSettings.getMobileSettings()))
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                .apply();
    }

    @Override
    public boolean areSettingsUpToDate(long duration, TimeUnit timeUnit) {
        long storedAt = preferences.getLong(KEY_TIMESTAMP, -1L);
        return storedAt > 0 && System.currentTimeMillis() - storedAt < timeUnit.toMillis(duration);
    }

    @Override
    public void deleteStoredSettings() {
        preferences.edit().remove(KEY_SETTINGS).remove(KEY_TIMESTAMP).apply();
    }
}
