package com.zendesk.sdk.model.access;

/**
 * Stand-in for the support-desk SDK's access token: {"access_token": "...", "user_id": "123"}.
 */
public class AccessToken {

    private String accessToken;
    private String userId;

    public AccessToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
