/*
 * Request body for a page view. It adds the page URL and a BlipsPageView to the values handed to
 * the BlipsRequest constructor. pageView is serialized under "pageView" and url under its field
 * name.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.annotations.SerializedName;

/**
 * Request model for the BLIPS system
 */
class BlipsPageViewRequest extends BlipsRequest {

    private String url;

    @SerializedName(value = "pageView")
    private BlipsPageView pageView;

    BlipsPageViewRequest(String url, String sdkGuid, String deviceId, String havenId, Long ticketFormId,
                                String contextName, BlipsPageView pageView) {
        super(sdkGuid, deviceId, havenId, ticketFormId, contextName);
        this.url = url;
        this.pageView = pageView;
    }

    BlipsPageView getPageView() {
        return pageView;
    }

    String getUrl() {
        return url;
    }
}
