package com.zendesk.sdk.model.settings;

import com.zendesk.sdk.model.access.AuthenticationType;

/**
 * Stand-in for the support-desk SDK's settings answer: {"authentication": "anonymous"}.
 */
public class MobileSettings {

    private AuthenticationType authentication;

    public MobileSettings() {
    }

    public AuthenticationType getAuthentication() {
        return authentication;
    }
}
