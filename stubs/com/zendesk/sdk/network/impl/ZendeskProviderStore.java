package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.NetworkInfoProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;

import javax.inject.Provider;

/**
 * Stand-in for the support-desk SDK's provider store after init. Providers are built on first
 * use, so the support-desk client is made only when a support call is made. The help centre,
 * uploads, users and network info have no operations in this app.
 */
class ZendeskProviderStore implements ProviderStore {

    private final Provider<RequestProvider> requestProvider;
    private final Provider<SdkSettingsProvider> sdkSettingsProvider;
    private final Provider<PushRegistrationProvider> pushRegistrationProvider;
    private final Provider<SettingsHelper> settingsHelper;

    ZendeskProviderStore(Provider<RequestProvider> requestProvider, Provider<SdkSettingsProvider> sdkSettingsProvider,
                         Provider<PushRegistrationProvider> pushRegistrationProvider,
                         Provider<SettingsHelper> settingsHelper) {
        this.requestProvider = requestProvider;
        this.sdkSettingsProvider = sdkSettingsProvider;
        this.pushRegistrationProvider = pushRegistrationProvider;
        this.settingsHelper = settingsHelper;
    }

    /**
     * Each of these four methods returns a new, empty provider on every call, unlike the SDK,
     * whose user provider reads and changes the user's tags and fields, whose help-centre provider
     * fetches and searches articles and whose upload provider uploads and deletes attachments.
     */
    @Override
    public UserProvider userProvider() {
        return new UserProvider() {
        };
    }

    @Override
    public HelpCenterProvider helpCenterProvider() {
        return new HelpCenterProvider() {
        };
    }

    @Override
    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider.get();
    }

    @Override
    public RequestProvider requestProvider() {
        return requestProvider.get();
    }

    @Override
    public UploadProvider uploadProvider() {
        return new UploadProvider() {
        };
    }

    @Override
    public SdkSettingsProvider sdkSettingsProvider() {
        return sdkSettingsProvider.get();
    }

    @Override
    public NetworkInfoProvider networkInfoProvider() {
        return new NetworkInfoProvider() {
        };
    }

    @Override
    public SettingsHelper uiSettingsHelper() {
        return settingsHelper.get();
    }
}
