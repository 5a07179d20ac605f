/*
 * Dagger factory for the @Named user agent header String. get reads it from the module each time
 * and rejects null; the static proxy does not check.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideUserAgentHeaderFactory implements Factory<String> {

  private final BaseModule module;

  public BaseModule_ProvideUserAgentHeaderFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The builder's default empty string passes this check. Only an explicit null from
    // ApplicationScope.Builder.userAgentHeader fails here.
    return Preconditions.checkNotNull(module.provideUserAgentHeader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    BaseModule_ProvideUserAgentHeaderFactory factory = new BaseModule_ProvideUserAgentHeaderFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideUserAgentHeader()}.
   */
  public static String proxyProvideUserAgentHeader(BaseModule instance) {
    return instance.provideUserAgentHeader();
  }

}
