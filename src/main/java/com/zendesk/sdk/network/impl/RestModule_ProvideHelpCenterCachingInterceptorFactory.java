/*
 * Supplies the interceptor that RestModule.provideOkHttpClient adds through addNetworkInterceptor:
 * get() delegates to provideHelpCenterCachingInterceptor and throws NullPointerException if it
 * returns null. The static proxy returns the module's result without that check.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideHelpCenterCachingInterceptorFactory implements Factory<HelpCenterCachingInterceptor> {
  private final RestModule module;

  public RestModule_ProvideHelpCenterCachingInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public HelpCenterCachingInterceptor get() {
    // Each call yields a fresh interceptor.
    return Preconditions.checkNotNull(module.provideHelpCenterCachingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpCenterCachingInterceptor> create(RestModule module) {
    return new RestModule_ProvideHelpCenterCachingInterceptorFactory(module);
  }

  /** Proxies {@link RestModule#provideHelpCenterCachingInterceptor()}. */
  public static HelpCenterCachingInterceptor proxyProvideHelpCenterCachingInterceptor(RestModule instance) {
    return instance.provideHelpCenterCachingInterceptor();
  }
}
