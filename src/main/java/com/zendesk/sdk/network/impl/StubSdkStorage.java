package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.storage.SdkStorage;

import java.util.Set;
import java.util.TreeSet;

/**
 * Stub instance of storage for {@code SdkStorage}.  This will do nothing on method calls, and log warnings for each method.
 */
class StubSdkStorage implements SdkStorage {

    private static final String LOG_TAG = "StubSdkStorage";

    @Override
    public void registerUserStorage(UserStorage storage) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void clearUserData() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public Set<UserStorage> getUserStorage() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        // Empty set. Adding to it without a comparator needs UserStorage elements to be
        // Comparable.
        return new TreeSet<>();
    }
}
