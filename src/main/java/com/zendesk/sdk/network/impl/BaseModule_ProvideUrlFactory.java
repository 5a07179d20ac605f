/*
 * Dagger factory for the @Named instance URL String. get asks the module on every call and rejects
 * null; the static proxy skips the null check.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideUrlFactory implements Factory<String> {

  private final BaseModule module;

  public BaseModule_ProvideUrlFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The URL is not checked when the scope is built, only here when it is injected.
    return Preconditions.checkNotNull(module.provideUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    BaseModule_ProvideUrlFactory factory = new BaseModule_ProvideUrlFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideUrl()}.
   */
  public static String proxyProvideUrl(BaseModule instance) {
    return instance.provideUrl();
  }

}
