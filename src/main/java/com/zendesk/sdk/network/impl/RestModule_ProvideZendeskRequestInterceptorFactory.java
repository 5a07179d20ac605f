/*
 * Supplies the request interceptor that RestModule.provideOkHttpClient installs second among its
 * application interceptors, after the unauthorized interceptor and before logging. get() reads the
 * OAuth token, user agent header and locale tag from three String providers, passes them through
 * RestModule.provideZendeskRequestInterceptor to the interceptor's constructor, and null-checks
 * the result.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideZendeskRequestInterceptorFactory implements Factory<ZendeskRequestInterceptor> {
  private final RestModule module;

  /**
   * The three String providers are told apart only by field and argument position. Swapping two at
   * construction still compiles but passes the wrong values.
   */
  private final Provider<String> oauthTokenProvider;

  private final Provider<String> userAgentHeaderProvider;

  private final Provider<String> localeTagProvider;

  public RestModule_ProvideZendeskRequestInterceptorFactory(RestModule module, Provider<String> oauthTokenProvider, Provider<String> userAgentHeaderProvider, Provider<String> localeTagProvider) {
    this.module = module;
    this.oauthTokenProvider = oauthTokenProvider;
    this.userAgentHeaderProvider = userAgentHeaderProvider;
    this.localeTagProvider = localeTagProvider;
  }

  @Override
  public ZendeskRequestInterceptor get() {
    return Preconditions.checkNotNull(module.provideZendeskRequestInterceptor(oauthTokenProvider.get(), userAgentHeaderProvider.get(), localeTagProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZendeskRequestInterceptor> create(RestModule module, Provider<String> oauthTokenProvider, Provider<String> userAgentHeaderProvider, Provider<String> localeTagProvider) {
    return new RestModule_ProvideZendeskRequestInterceptorFactory(module, oauthTokenProvider, userAgentHeaderProvider, localeTagProvider);
  }

  /** Proxies {@link RestModule#provideZendeskRequestInterceptor(String, String, String)}. */
  public static ZendeskRequestInterceptor proxyProvideZendeskRequestInterceptor(RestModule instance, String oauthToken, String userAgentHeader, String localeTag) {
    return instance.provideZendeskRequestInterceptor(oauthToken, userAgentHeader, localeTag);
  }
}
