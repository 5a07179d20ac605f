/*
 * Dagger factory for the locale converter. get calls the module, which creates a new converter on
 * every call, and checks the result for null. The static proxy returns the module's result
 * directly.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideZendeskLocaleConverterFactory implements Factory<ZendeskLocaleConverter> {

  private final BaseModule module;

  public BaseModule_ProvideZendeskLocaleConverterFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ZendeskLocaleConverter get() {
    // This factory adds no caching, so each call returns a new converter object.
    return Preconditions.checkNotNull(module.provideZendeskLocaleConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZendeskLocaleConverter> create(BaseModule module) {
    BaseModule_ProvideZendeskLocaleConverterFactory factory = new BaseModule_ProvideZendeskLocaleConverterFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideZendeskLocaleConverter()}.
   */
  public static ZendeskLocaleConverter proxyProvideZendeskLocaleConverter(BaseModule instance) {
    return instance.provideZendeskLocaleConverter();
  }

}
