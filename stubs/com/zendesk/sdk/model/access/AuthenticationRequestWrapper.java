package com.zendesk.sdk.model.access;

/**
 * Stand-in for the support-desk SDK's token request body: {"user": {identity}}.
 */
public class AuthenticationRequestWrapper {

    private Identity user;

    public void setUser(Identity user) {
        this.user = user;
    }
}
