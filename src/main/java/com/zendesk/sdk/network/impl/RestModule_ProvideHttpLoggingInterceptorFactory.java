/*
 * Supplies the logging interceptor for the OkHttpClient: get() delegates to
 * RestModule.provideHttpLoggingInterceptor, which sets HEADERS or NONE from
 * ZendeskLogger.isLoggable() when the interceptor is created, and null-checks the result.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RestModule module;

  public RestModule_ProvideHttpLoggingInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The level is read only when the interceptor is built, so a change to the logger setting
    // takes effect only through a later get() call.
    return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(RestModule module) {
    return new RestModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  /** Proxies {@link RestModule#provideHttpLoggingInterceptor()}. */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(RestModule instance) {
    return instance.provideHttpLoggingInterceptor();
  }
}
