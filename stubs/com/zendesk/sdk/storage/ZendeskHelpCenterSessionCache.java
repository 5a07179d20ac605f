package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.helpcenter.LastSearch;

/**
 * Stand-in for the support-desk SDK's in-memory help-centre search session.
 */
class ZendeskHelpCenterSessionCache implements HelpCenterSessionCache {

    private LastSearch lastSearch = new LastSearch("", 0);
    private boolean uniqueSearchResultClick = true;

    @Override
    public synchronized void setLastSearch(String searchTerm, int searchCount) {
        lastSearch = new LastSearch(searchTerm, searchCount);
        uniqueSearchResultClick = true;
    }

    @Override
    public synchronized LastSearch getLastSearch() {
        return lastSearch;
    }

    @Override
    public synchronized boolean isUniqueSearchResultClick() {
        return uniqueSearchResultClick;
    }

    @Override
    public synchronized void unsetUniqueSearchResultClick() {
        uniqueSearchResultClick = false;
    }
}
