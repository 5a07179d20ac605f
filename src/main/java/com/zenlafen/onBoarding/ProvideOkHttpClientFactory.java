/*
 * Supplies the OkHttpClient by passing the session preferences from its provider to
 * NetworkModule.provideOkHttpClient. Each get builds a separate client with its own connection
 * pool, interceptors and refresh lock, so shared use needs one instance held by the caller.
 */
package com.zenlafen.onBoarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<AppPreferences> sessionProvider;

    public ProvideOkHttpClientFactory(NetworkModule module, Provider<AppPreferences> sessionProvider) {
        assert module != null;
        this.module = module;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(module.provideOkHttpClient(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module, Provider<AppPreferences> sessionProvider) {
        return new ProvideOkHttpClientFactory(module, sessionProvider);
    }
}
