/*
 * Supplies the Retrofit instance whose base URL ends in /api/, from Gson, the OkHttpClient and the
 * session preferences taken from their providers and passed to NetworkModule.provideRetrofit.
 * Being a Factory<Retrofit> like ProvideRawRetrofitFactory, it is told apart only by where it is
 * wired, not by type.
 */
package com.zenlafen.onBoarding;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<AppPreferences> sessionProvider;

    public ProvideRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
                                  Provider<OkHttpClient> okHttpClientProvider, Provider<AppPreferences> sessionProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Retrofit get() {
        // The three providers are called left to right on every get, so a new Retrofit is built
        // each time unless the caller keeps one.
        return Preconditions.checkNotNull(module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(NetworkModule module,
                                           Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<AppPreferences> sessionProvider) {
        return new ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, sessionProvider);
    }
}
