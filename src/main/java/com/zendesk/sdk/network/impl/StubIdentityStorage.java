/*
 * Stands in for identity storage. Every method logs the not-initialised message, stores nothing,
 * and returns fixed empty values instead of null.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.storage.IdentityStorage;

/**
 * Stub instance of {@link com.zendesk.sdk.storage.IdentityStorage} which only logs that
 * Zendesk is not initialised and returns empty values.
 */

class StubIdentityStorage implements IdentityStorage
{

    private static final String LOG_TAG = "StubIdentityStorage";

    @Override
    public void storeAccessToken(AccessToken accessToken)
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public AccessToken getStoredAccessToken()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Returns a new AccessToken on every call, so two calls never give the same object.
        return new AccessToken();
    }

    @Override
    public void storeUserId(Long userId)
    {

        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public Long getUserId()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Returns 0 instead of null, so callers that unbox the Long do not fail.
        return 0L;
    }

    @Override
    public String getStoredAccessTokenAsBearerToken()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Returns an empty string, not null.
        return "";
    }

    @Override
    public String getUUID()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // The UUID is empty, not null.
        return "";
    }

    @Override
    public void storeIdentity(Identity identity)
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public Identity getIdentity()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Returns a fresh StubIdentity rather than null, so callers can hold it as an Identity.
        return new StubIdentity();
    }

    @Override
    public Identity anonymiseIdentity()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Nothing is changed by this call; it only returns another new StubIdentity, like
        // getIdentity.
        return new StubIdentity();
    }

    @Override
    public void clearUserData()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public String getCacheKey()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // The cache key is empty, as in the other stub storages.
        return "";
    }
}
