package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.settings.SafeMobileSettings;

import java.util.concurrent.TimeUnit;

/**
 * Not a UserStorage, so SdkStorage.clearUserData cannot reach it through that interface; use
 * deleteStoredSettings. hasStoredSdkSettings ignores age, so check freshness with
 * areSettingsUpToDate.
 */
public interface SdkSettingsStorage {

    /**
     * Has a sdk settings been stored, regardless of age?
     * SDK settings usually expire
     *
     * @return true if stored
     */
    boolean hasStoredSdkSettings();

    /**
     * Get the SDK settings
     *
     * @return The stored SDK settings
     */
    SafeMobileSettings getStoredSettings();

    /**
     * Store the SDK settings
     *
     * @param sdkSettings The SDK settings to store
     */
    void setStoredSettings(SafeMobileSettings sdkSettings);

    /**
     * Are the settings cached/saved?
     *
     * @param duration How old the settings should be
     * @param timeUnit What time unit
     *
     * @return True if they are present and younger than the given duration
     */
    boolean areSettingsUpToDate(long duration, TimeUnit timeUnit);

    /**
     * Delete all stored SDK settings
     */
    void deleteStoredSettings();
}
