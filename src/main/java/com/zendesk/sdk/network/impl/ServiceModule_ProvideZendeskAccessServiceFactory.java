/*
 * Wraps an AccessService into a ZendeskAccessService for Dagger. get takes the AccessService from
 * accessServiceProvider and passes it to ServiceModule.provideZendeskAccessService, so this
 * factory sits one layer above the Retrofit-based ones.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideZendeskAccessServiceFactory implements Factory<ZendeskAccessService> {
    private final ServiceModule module;
    private final Provider<AccessService> accessServiceProvider;

    public ServiceModule_ProvideZendeskAccessServiceFactory(ServiceModule module, Provider<AccessService> accessServiceProvider) {
        this.module = module;
        this.accessServiceProvider = accessServiceProvider;
    }

    @Override
    public ZendeskAccessService get() {
        ZendeskAccessService result = module.provideZendeskAccessService(accessServiceProvider.get());
        // The wrapped result must not be null; a null ends in an exception with this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskAccessService> create(ServiceModule module, Provider<AccessService> accessServiceProvider) {
        return new ServiceModule_ProvideZendeskAccessServiceFactory(module, accessServiceProvider);
    }

    /**
     * Builds the wrapper from an AccessService the caller supplies, without the provider or the
     * null check.
     */
    public static ZendeskAccessService proxyProvideZendeskAccessService(ServiceModule instance, AccessService accessService) {
        return instance.provideZendeskAccessService(accessService);
    }
}
