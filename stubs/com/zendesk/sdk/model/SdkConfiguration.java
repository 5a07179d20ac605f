package com.zendesk.sdk.model;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;

/**
 * Stand-in for the support-desk SDK's ready-to-call state: settings plus an access token.
 */
public class SdkConfiguration {

    private final AccessToken accessToken;
    private final SafeMobileSettings mobileSettings;

    public SdkConfiguration(AccessToken accessToken, SafeMobileSettings mobileSettings) {
        this.accessToken = accessToken;
        this.mobileSettings = mobileSettings;
    }

    public SafeMobileSettings getMobileSettings() {
        return mobileSettings;
    }

    /**
     * "Bearer " and the token, for the Authorization header.
     */
    public String getBearerAuthorizationHeader() {
        return "Bearer " + accessToken.getAccessToken();
    }
}
