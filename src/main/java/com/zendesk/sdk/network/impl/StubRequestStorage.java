/*
 * Stands in for request storage before initialisation: each method logs a warning, writes are
 * dropped, and reads return fixed empty or default values so callers can keep running.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.request.RequestUpdates;
import com.zendesk.sdk.storage.RequestStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub instance of storage for {@code RequestStorage}.  This will do nothing on method calls, and log warnings for each method.
 */
class StubRequestStorage implements RequestStorage {

    private static final String LOG_TAG = "StubRequestStorage";

    @Override
    public List<String> getStoredRequestIds() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return new ArrayList<>();
    }

    @Override
    public void storeRequestId(String requestId) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void setCommentCount(String requestId, int commentCount) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    /**
     * Returns 0 for any request id, because setCommentCount stores nothing.
     */
    @Override
    public Integer getCommentCount(String requestId) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return 0;
    }

    @Override
    public boolean hasStoredRequestUpdates() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return false;
    }

    /**
     * Returns a fixed -1, paired with hasStoredRequestUpdates answering false.
     */
    @Override
    public long getRequestUpdatesTimestamp() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return -1;
    }

    @Override
    public void setRequestUpdates(RequestUpdates requestUpdates) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void markRequestAsRead(String requestId) {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    /**
     * Returns null rather than an empty RequestUpdates, so callers must check for null.
     */
    @Override
    public RequestUpdates getRequestUpdates() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return null;
    }

    @Override
    public void clearUserData() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public String getCacheKey() {
        ZendeskLogger.warn(LOG_TAG, "Zendesk not initialised");
        return "";
    }
}
