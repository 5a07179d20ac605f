/*
 * Supplies CustomerApi on each get: a Retrofit from the provider goes to
 * NetworkModule.provideCustomerApi, which builds the proxy. The static create and the constructor
 * are interchangeable.
 */
package com.zenlafen.onBoarding;

import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideCustomerApiFactory implements Factory<CustomerApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProvideCustomerApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        // assert checks only when assertions are enabled; otherwise a null argument is stored and
        // fails later, in get.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CustomerApi get() {
        return Preconditions.checkNotNull(module.provideCustomerApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CustomerApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new ProvideCustomerApiFactory(module, retrofitProvider);
    }
}
