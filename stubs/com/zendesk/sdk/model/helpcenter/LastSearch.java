package com.zendesk.sdk.model.helpcenter;

/**
 * Stand-in for the support-desk SDK's last help-centre search: the query and its result count.
 */
public class LastSearch {

    private final String query;
    private final int resultCount;

    public LastSearch(String query, int resultCount) {
        this.query = query;
        this.resultCount = resultCount;
    }
}
