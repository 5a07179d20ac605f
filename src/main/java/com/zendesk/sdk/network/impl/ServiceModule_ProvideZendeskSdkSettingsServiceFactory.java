/*
 * Gives Dagger a ZendeskSdkSettingsService built over the SdkSettingsService that serviceProvider
 * yields. Each get repeats the provider lookup and the
 * ServiceModule.provideZendeskSdkSettingsService call, because no result is kept.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideZendeskSdkSettingsServiceFactory implements Factory<ZendeskSdkSettingsService> {
    private final ServiceModule module;
    private final Provider<SdkSettingsService> serviceProvider;

    public ServiceModule_ProvideZendeskSdkSettingsServiceFactory(ServiceModule module, Provider<SdkSettingsService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ZendeskSdkSettingsService get() {
        ZendeskSdkSettingsService result = module.provideZendeskSdkSettingsService(serviceProvider.get());
        // A null wrapper is turned into an exception carrying this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskSdkSettingsService> create(ServiceModule module, Provider<SdkSettingsService> serviceProvider) {
        return new ServiceModule_ProvideZendeskSdkSettingsServiceFactory(module, serviceProvider);
    }

    /**
     * Builds the wrapper directly from the given SdkSettingsService, skipping the provider and the
     * null check.
     */
    public static ZendeskSdkSettingsService proxyProvideZendeskSdkSettingsService(ServiceModule instance, SdkSettingsService service) {
        return instance.provideZendeskSdkSettingsService(service);
    }
}
