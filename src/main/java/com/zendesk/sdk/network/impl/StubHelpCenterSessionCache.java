/*
 * Stands in for the Help Center search session cache. Each method logs that Zendesk is not
 * initialised, and no search term or click state is kept between calls.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.helpcenter.LastSearch;
import com.zendesk.sdk.storage.HelpCenterSessionCache;

/**
 * Stub implementation for the search session cache
 */

class StubHelpCenterSessionCache implements HelpCenterSessionCache
{

    private static final String LOG_TAG = "StubZendeskHelpCenterSessionCache";

    @Override
    public LastSearch getLastSearch()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Creates a new LastSearch on each call, holding an empty term and -1, instead of
        // returning null.
        return new LastSearch("", -1);
    }

    @Override
    public void setLastSearch(String searchTerm, int numberOfResults)
    {
        // The term and count are dropped, so a later getLastSearch still returns the empty value.
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");

    }

    @Override
    public void unsetUniqueSearchResultClick()
    {

        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public boolean isUniqueSearchResultClick()
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Always reports that a click is not unique, whatever was called before.
        return false;
    }
}
