/*
 * Dagger factory for the @Named OAuth client id String. get reads it from the module's scope on
 * every call and rejects null; the static proxy performs no check.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideOAuthtokenFactory implements Factory<String> {

  private final BaseModule module;

  public BaseModule_ProvideOAuthtokenFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // A scope built with a null OAuth client id throws NullPointerException here when the value is
    // injected.
    return Preconditions.checkNotNull(module.provideOAuthtoken(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    BaseModule_ProvideOAuthtokenFactory factory = new BaseModule_ProvideOAuthtokenFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideOAuthtoken()}.
   */
  public static String proxyProvideOAuthtoken(BaseModule instance) {
    return instance.provideOAuthtoken();
  }

}
