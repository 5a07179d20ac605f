/*
 * Supplies the unauthorized-response interceptor that RestModule.provideOkHttpClient installs
 * first among its application interceptors. get() resolves SdkStorage and Cache from their
 * providers at call time, passes them to RestModule.provideDefaultZendeskUnauthorizedInterceptor
 * and null-checks the result. Whether this Cache is the same object the client uses depends on the
 * Cache provider given to each factory.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.SdkStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RestModule_ProvideDefaultZendeskUnauthorizedInterceptorFactory implements Factory<DefaultZendeskUnauthorizedInterceptor> {
  private final RestModule module;

  private final Provider<SdkStorage> sdkStorageProvider;

  private final Provider<Cache> cacheProvider;

  public RestModule_ProvideDefaultZendeskUnauthorizedInterceptorFactory(RestModule module, Provider<SdkStorage> sdkStorageProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.sdkStorageProvider = sdkStorageProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DefaultZendeskUnauthorizedInterceptor get() {
    // The providers are read in argument order, storage before cache, each time get() runs, so
    // every call yields a new interceptor.
    return Preconditions.checkNotNull(module.provideDefaultZendeskUnauthorizedInterceptor(sdkStorageProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultZendeskUnauthorizedInterceptor> create(RestModule module, Provider<SdkStorage> sdkStorageProvider, Provider<Cache> cacheProvider) {
    return new RestModule_ProvideDefaultZendeskUnauthorizedInterceptorFactory(module, sdkStorageProvider, cacheProvider);
  }

  /** Proxies {@link RestModule#provideDefaultZendeskUnauthorizedInterceptor(SdkStorage, Cache)}. */
  public static DefaultZendeskUnauthorizedInterceptor proxyProvideDefaultZendeskUnauthorizedInterceptor(RestModule instance, SdkStorage sdkStorage, Cache cache) {
    return instance.provideDefaultZendeskUnauthorizedInterceptor(sdkStorage, cache);
  }
}
