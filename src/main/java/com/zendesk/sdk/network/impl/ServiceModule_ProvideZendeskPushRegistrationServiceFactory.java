/*
 * Turns a PushRegistrationService into a ZendeskPushRegistrationService for Dagger. get asks
 * serviceProvider for the inner service, which may itself come from the Retrofit-based push
 * factory, and hands it to ServiceModule.provideZendeskPushRegistrationService.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.PushRegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideZendeskPushRegistrationServiceFactory implements Factory<ZendeskPushRegistrationService> {
    private final ServiceModule module;
    private final Provider<PushRegistrationService> serviceProvider;

    public ServiceModule_ProvideZendeskPushRegistrationServiceFactory(ServiceModule module, Provider<PushRegistrationService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ZendeskPushRegistrationService get() {
        ZendeskPushRegistrationService result = module.provideZendeskPushRegistrationService(serviceProvider.get());
        // Rejects a null wrapper with an exception rather than returning it.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskPushRegistrationService> create(ServiceModule module, Provider<PushRegistrationService> serviceProvider) {
        return new ServiceModule_ProvideZendeskPushRegistrationServiceFactory(module, serviceProvider);
    }

    /**
     * Wraps a PushRegistrationService the caller already holds, with no provider call and no null
     * check.
     */
    public static ZendeskPushRegistrationService proxyProvideZendeskPushRegistrationService(ServiceModule instance, PushRegistrationService service) {
        return instance.provideZendeskPushRegistrationService(service);
    }
}
