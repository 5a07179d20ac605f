package com.zendesk.sdk.model.settings;

import com.zendesk.sdk.model.access.AuthenticationType;

/**
 * Stand-in for the support-desk SDK's null-safe view of the settings.
 */
public class SafeMobileSettings {

    private final MobileSettings mobileSettings;

    public SafeMobileSettings(MobileSettings mobileSettings) {
        this.mobileSettings = mobileSettings;
    }

    public MobileSettings getMobileSettings() {
        return mobileSettings;
    }

    /**
     * Null when no settings were downloaded or they name no authentication.
     */
    public AuthenticationType getAuthenticationType() {
        return mobileSettings == null ? null : mobileSettings.getAuthentication();
    }
}
