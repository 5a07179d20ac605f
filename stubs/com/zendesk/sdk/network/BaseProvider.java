package com.zendesk.sdk.network;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

/**
 * Stand-in for the support-desk SDK's base provider: settings and access token, the two things
 * every support call needs first.
 */
public interface BaseProvider {

    void configureSdk(ZendeskCallback<SdkConfiguration> callback);

    void getSdkSettings(ZendeskCallback<SafeMobileSettings> callback);

    void getAccessToken(SafeMobileSettings mobileSettings, ZendeskCallback<AccessToken> callback);
}
