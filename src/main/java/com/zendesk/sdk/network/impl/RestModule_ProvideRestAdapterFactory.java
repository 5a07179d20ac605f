/*
 * Builds the Retrofit instance on which the service factories call create(): get() resolves the
 * base URL, the Gson converter factory and the OkHttpClient, passes them to
 * RestModule.provideRestAdapter and null-checks the result. Retrofit.Builder rejects a null base
 * URL and a base URL whose path does not end in a slash, so the URL provider must yield one in
 * that form.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestModule_ProvideRestAdapterFactory implements Factory<Retrofit> {
  private final RestModule module;

  /**
   * The only String binding here; its value becomes the Retrofit base URL against which the
   * service paths resolve.
   */
  private final Provider<String> urlProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvideRestAdapterFactory(RestModule module, Provider<String> urlProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.provideRestAdapter(urlProvider.get(), gsonConverterFactoryProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(RestModule module, Provider<String> urlProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvideRestAdapterFactory(module, urlProvider, gsonConverterFactoryProvider, okHttpClientProvider);
  }

  /** Proxies {@link RestModule#provideRestAdapter(String, GsonConverterFactory, OkHttpClient)}. */
  public static Retrofit proxyProvideRestAdapter(RestModule instance, String baseUrl, GsonConverterFactory gsonConverterFactory, OkHttpClient okHttpClient) {
    return instance.provideRestAdapter(baseUrl, gsonConverterFactory, okHttpClient);
  }
}
