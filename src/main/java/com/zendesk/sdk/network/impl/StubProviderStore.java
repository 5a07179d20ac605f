/*
 * Acts as a ProviderStore whose providers are logging stubs, so code that asks for providers
 * before initialisation gets objects rather than an exception at lookup time. The constructor
 * builds all eight stubs once through StubProviderFactory, and each accessor returns the same
 * instance on every call. Calls on these providers only log and, where a callback is passed,
 * report an error to it.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.NetworkInfoProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;

/**
 * An empty instance of ProviderStore, for handling invalid calls when Zendesk is uninitialised.
 * This should log that Zendesk has not been initialised correctly, however calls should not result in runtime exceptions.
 */
class StubProviderStore implements ProviderStore {

    /**
     * Each field can be null, because StubProviderFactory.getStubProvider returns null when a
     * proxy cannot be created; callers of the accessors below receive that null directly.
     */
    final UserProvider userProvider;
    final HelpCenterProvider helpCenterProvider;
    final PushRegistrationProvider pushRegistrationProvider;
    final RequestProvider requestProvider;
    final UploadProvider uploadProvider;
    final SdkSettingsProvider sdkSettingsProvider;
    final NetworkInfoProvider networkInfoProvider;
    final SettingsHelper settingsHelper;

    /**
     * Each getStubProvider call builds a separate proxy whose handler logs under the interface's
     * simple name, so a call through userProvider() is logged under UserProvider.
     */
    StubProviderStore() {
        this.userProvider = StubProviderFactory.getStubProvider(UserProvider.class);
        this.helpCenterProvider = StubProviderFactory.getStubProvider(HelpCenterProvider.class);
        this.pushRegistrationProvider = StubProviderFactory.getStubProvider(PushRegistrationProvider.class);
        this.requestProvider = StubProviderFactory.getStubProvider(RequestProvider.class);
        this.uploadProvider = StubProviderFactory.getStubProvider(UploadProvider.class);
        this.sdkSettingsProvider = StubProviderFactory.getStubProvider(SdkSettingsProvider.class);
        this.networkInfoProvider = StubProviderFactory.getStubProvider(NetworkInfoProvider.class);
        this.settingsHelper = StubProviderFactory.getStubProvider(SettingsHelper.class);
    }

    @Override
    public UserProvider userProvider() {
        return userProvider;
    }

    @Override
    public HelpCenterProvider helpCenterProvider() {
        return helpCenterProvider;
    }

    @Override
    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider;
    }

    @Override
    public RequestProvider requestProvider() {
        return requestProvider;
    }

    @Override
    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    @Override
    public SdkSettingsProvider sdkSettingsProvider() {
        return sdkSettingsProvider;
    }

    @Override
    public NetworkInfoProvider networkInfoProvider() {
        return networkInfoProvider;
    }

    /**
     * The method name differs from the field name: uiSettingsHelper returns the SettingsHelper
     * stub.
     */
    @Override
    public SettingsHelper uiSettingsHelper() {
        return settingsHelper;
    }
}
