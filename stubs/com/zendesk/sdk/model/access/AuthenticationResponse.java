package com.zendesk.sdk.model.access;

/**
 * Stand-in for the support-desk SDK's token answer: {"authentication": {access token}}.
 */
public class AuthenticationResponse {

    private AccessToken authentication;

    public AccessToken getAuthentication() {
        return authentication;
    }
}
