package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.helpcenter.LastSearch;

/**
 * A cache for various things that shouldn't be persisted to permanent storage,
 * they should only exist for the lifecycle of the HelpCenterActivity
 */
public interface HelpCenterSessionCache {

    /**
     * Sets information about the last HelpCenter search that the current session has carried out
     * Also sets that the last search clicked is not a unique search
     *
     * @param searchTerm the term that was searched for
     * @param searchCount the number of results the search had
     */
    void setLastSearch(String searchTerm, int searchCount);

    /**
     * Gets information about the last HelpCenter search that the current session has carried out
     *
     * @return either the LastSearch object or null if none exists
     */
    LastSearch getLastSearch();

    /**
     * Gets whether the last search result was already clicked
     *
     * @return true if this is the first click, false if it has already been clicked
     */
    boolean isUniqueSearchResultClick();

    /**
     * Sets the last search did not generate a unique click, this will get turned to true when
     * the unique search result of this search request is clicked
     */
    void unsetUniqueSearchResultClick();
}
