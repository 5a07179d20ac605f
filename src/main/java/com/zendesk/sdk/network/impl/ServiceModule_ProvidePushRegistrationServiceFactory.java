/*
 * Supplies a PushRegistrationService to Dagger by taking a Retrofit from retrofitProvider and
 * passing it to ServiceModule.providePushRegistrationService. The factory keeps no result of its
 * own, so each get call fetches the Retrofit and calls the module method again.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.PushRegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidePushRegistrationServiceFactory implements Factory<PushRegistrationService> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvidePushRegistrationServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PushRegistrationService get() {
        PushRegistrationService result = module.providePushRegistrationService(retrofitProvider.get());
        // A null from the module method becomes an exception with this message instead of reaching
        // the caller.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushRegistrationService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvidePushRegistrationServiceFactory(module, retrofitProvider);
    }

    /**
     * Calls the module method directly with a Retrofit the caller already holds, skipping the
     * provider and the null check.
     */
    public static PushRegistrationService proxyProvidePushRegistrationService(ServiceModule instance, Retrofit retrofit) {
        return instance.providePushRegistrationService(retrofit);
    }
}
