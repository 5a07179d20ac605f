/*
 * Dagger factory for the @Named app id String. get asks the module for the value each time and
 * rejects null. The static proxy calls the module method directly, without the null check.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideAppIdFactory implements Factory<String> {

  private final BaseModule module;

  public BaseModule_ProvideAppIdFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // If the scope's app id is null, this throws NullPointerException with this message when the
    // value is injected, not when the scope is built.
    return Preconditions.checkNotNull(module.provideAppId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    BaseModule_ProvideAppIdFactory factory = new BaseModule_ProvideAppIdFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideAppId()}.
   */
  public static String proxyProvideAppId(BaseModule instance) {
    return instance.provideAppId();
  }

}
