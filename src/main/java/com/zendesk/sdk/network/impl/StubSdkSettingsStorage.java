/*
 * Stands in for SDK settings storage before initialisation: each method logs a warning, writes and
 * deletes do nothing, and reads report that no current settings exist.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.storage.SdkSettingsStorage;

import java.util.concurrent.TimeUnit;

/**
 * Stub instance of storage for {@code SdkSettingsStorage}.  This will do nothing on method calls, and log warnings for each method.
 */
class StubSdkSettingsStorage implements SdkSettingsStorage {

    private static final String LOG_TAG = "StubSdkStorage";

    @Override
    public boolean hasStoredSdkSettings() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return false;
    }

    /**
     * Answers false for any maxAge and unit, so ZendeskBaseProvider.getSdkSettings never takes its
     * cached path with this stub and always asks the settings provider.
     */
    @Override
    public boolean areSettingsUpToDate(long maxAge, TimeUnit timeUnit) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return false;
    }

    /**
     * Returns a new SafeMobileSettings around a default MobileSettings instead of null.
     */
    @Override
    public SafeMobileSettings getStoredSettings() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return new SafeMobileSettings(new MobileSettings());
    }

    @Override
    public void setStoredSettings(SafeMobileSettings safeMobileSettings) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void deleteStoredSettings() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }
}
