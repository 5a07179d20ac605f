/*
 * Stands in for push registration storage before initialisation: every method only logs a warning
 * under one tag, nothing is kept, and reads report an empty state.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.push.PushRegistrationResponse;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;

/**
 * Stub instance of storage for {@code PushRegistrationResponseStorage}.  This will do nothing on method calls, and log warnings for each method.
 */
public class StubPushRegistrationResponseStorage implements PushRegistrationResponseStorage {

    private static final String LOG_TAG = "StubPushRegStorage";

    @Override
    public void storePushRegistrationResponse(PushRegistrationResponse registrationResponse) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    /**
     * Returns null because nothing is ever stored, which matches hasStoredPushRegistrationResponse
     * always answering false; callers must handle the null.
     */
    @Override
    public PushRegistrationResponse getPushRegistrationResponse() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return null;
    }

    @Override
    public boolean hasStoredPushRegistrationResponse() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return false;
    }

    @Override
    public void removePushRegistrationResponse() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");

    }

    @Override
    public void clearUserData() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");

    }

    /**
     * Returns the same constant key on every call, whatever the user or state.
     */
    @Override
    public String getCacheKey() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return "";
    }
}
