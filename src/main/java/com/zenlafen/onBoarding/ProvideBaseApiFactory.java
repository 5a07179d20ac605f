/*
 * Supplies BaseApi on each get by taking a Retrofit from its provider and handing it to
 * NetworkModule.provideBaseApi, which builds a new Retrofit proxy; any reuse depends on how the
 * provider and this factory are held.
 */
package com.zenlafen.onBoarding;

import com.zenlafen.onBoarding.network.plume.BaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideBaseApiFactory implements Factory<BaseApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProvideBaseApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public BaseApi get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideBaseApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new ProvideBaseApiFactory(module, retrofitProvider);
    }
}
