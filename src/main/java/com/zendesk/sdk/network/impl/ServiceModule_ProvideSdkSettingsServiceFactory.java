/*
 * Hands Dagger an SdkSettingsService made by ServiceModule.provideSdkSettingsService from the
 * Retrofit that retrofitProvider yields. Each get performs both steps afresh, because the factory
 * holds only the module and the provider.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideSdkSettingsServiceFactory implements Factory<SdkSettingsService> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvideSdkSettingsServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SdkSettingsService get() {
        SdkSettingsService result = module.provideSdkSettingsService(retrofitProvider.get());
        // Stops a null result here with an exception carrying this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SdkSettingsService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvideSdkSettingsServiceFactory(module, retrofitProvider);
    }

    /**
     * Uses a Retrofit the caller supplies instead of the provider, and returns whatever the module
     * gives, null included.
     */
    public static SdkSettingsService proxyProvideSdkSettingsService(ServiceModule instance, Retrofit retrofit) {
        return instance.provideSdkSettingsService(retrofit);
    }
}
