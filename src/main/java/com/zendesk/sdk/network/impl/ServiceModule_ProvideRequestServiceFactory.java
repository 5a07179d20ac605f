/*
 * Builds a RequestService for Dagger from the Retrofit supplied by retrofitProvider, through
 * ServiceModule.provideRequestService. Nothing is stored between calls, so every get repeats the
 * provider lookup and the module call.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.RequestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRequestServiceFactory implements Factory<RequestService> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ServiceModule_ProvideRequestServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RequestService get() {
        RequestService result = module.provideRequestService(retrofitProvider.get());
        // If the module returns null, this throws with the given message rather than passing null
        // on.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceModule_ProvideRequestServiceFactory(module, retrofitProvider);
    }

    /**
     * Direct route to the module method for a caller that already has a Retrofit, with no null
     * check.
     */
    public static RequestService proxyProvideRequestService(ServiceModule instance, Retrofit retrofit) {
        return instance.provideRequestService(retrofit);
    }
}
