/*
 * Assembles the OkHttpClient by resolving six providers and passing their values to
 * RestModule.provideOkHttpClient. That method installs three application interceptors, one network
 * interceptor, the response cache, 30-second timeouts and the connection specs. The factory holds
 * providers rather than values, so nothing is built until get() runs, and each get() call asks
 * every provider again. The static proxy performs the same construction for callers that already
 * hold the dependencies.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  /**
   * The field order mirrors the parameter order of provideOkHttpClient. The unauthorized, request
   * and logging interceptors become the client's application interceptors in that order.
   */
  private final Provider<DefaultZendeskUnauthorizedInterceptor> defaultZendeskUnauthorizedInterceptorProvider;

  private final Provider<ZendeskRequestInterceptor> zendeskRequestInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * It is installed as a network interceptor, so it runs only for calls that reach the network,
   * not for responses served from the cache.
   */
  private final Provider<HelpCenterCachingInterceptor> helpCenterCachingInterceptorProvider;

  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;

  private final Provider<Cache> cacheProvider;

  public RestModule_ProvideOkHttpClientFactory(RestModule module, Provider<DefaultZendeskUnauthorizedInterceptor> defaultZendeskUnauthorizedInterceptorProvider, Provider<ZendeskRequestInterceptor> zendeskRequestInterceptorProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<HelpCenterCachingInterceptor> helpCenterCachingInterceptorProvider, Provider<List<ConnectionSpec>> connectionSpecsProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.defaultZendeskUnauthorizedInterceptorProvider = defaultZendeskUnauthorizedInterceptorProvider;
    this.zendeskRequestInterceptorProvider = zendeskRequestInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.helpCenterCachingInterceptorProvider = helpCenterCachingInterceptorProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are resolved left to right in argument order; a null client fails here with
    // NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.provideOkHttpClient(defaultZendeskUnauthorizedInterceptorProvider.get(), zendeskRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), helpCenterCachingInterceptorProvider.get(), connectionSpecsProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(RestModule module, Provider<DefaultZendeskUnauthorizedInterceptor> defaultZendeskUnauthorizedInterceptorProvider, Provider<ZendeskRequestInterceptor> zendeskRequestInterceptorProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<HelpCenterCachingInterceptor> helpCenterCachingInterceptorProvider, Provider<List<ConnectionSpec>> connectionSpecsProvider, Provider<Cache> cacheProvider) {
    return new RestModule_ProvideOkHttpClientFactory(module, defaultZendeskUnauthorizedInterceptorProvider, zendeskRequestInterceptorProvider, httpLoggingInterceptorProvider, helpCenterCachingInterceptorProvider, connectionSpecsProvider, cacheProvider);
  }

  /** Proxies {@link RestModule#provideOkHttpClient(DefaultZendeskUnauthorizedInterceptor, ZendeskRequestInterceptor, HttpLoggingInterceptor, HelpCenterCachingInterceptor, List, Cache)}. */
  public static OkHttpClient proxyProvideOkHttpClient(RestModule instance, DefaultZendeskUnauthorizedInterceptor defaultZendeskUnauthorizedInterceptor, ZendeskRequestInterceptor zendeskRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor, Object zendeskCachingInterceptor, List<ConnectionSpec> connectionSpecs, Cache cache) {
    return instance.provideOkHttpClient(defaultZendeskUnauthorizedInterceptor, zendeskRequestInterceptor, httpLoggingInterceptor, (HelpCenterCachingInterceptor) zendeskCachingInterceptor, connectionSpecs, cache);
  }
}
