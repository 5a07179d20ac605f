/*
 * Dagger factory for the scope's Locale. get calls the module each time and rejects null, while
 * the static proxy returns the module's value without checking it.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class BaseModule_ProvideLocaleFactory implements Factory<Locale> {

  private final BaseModule module;

  public BaseModule_ProvideLocaleFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    // A locale set to null through ApplicationScope.Builder.locale is caught here, and the locale
    // tag binding, which depends on this value, fails as well.
    return Preconditions.checkNotNull(module.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Locale> create(BaseModule module) {
    BaseModule_ProvideLocaleFactory factory = new BaseModule_ProvideLocaleFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideLocale()}.
   */
  public static Locale proxyProvideLocale(BaseModule instance) {
    return instance.provideLocale();
  }

}
