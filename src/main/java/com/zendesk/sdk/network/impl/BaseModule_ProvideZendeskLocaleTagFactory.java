/*
 * Dagger factory for the @Named locale tag String. It holds providers for the converter and the
 * Locale. On each get it resolves the converter first, then the Locale, and passes both to the
 * module. The result must not be null. The static proxy takes the converter as Object and casts it
 * before delegating.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class BaseModule_ProvideZendeskLocaleTagFactory implements Factory<String> {

  private final BaseModule module;

  private final Provider<ZendeskLocaleConverter> converterProvider;

  private final Provider<Locale> localeProvider;

  public BaseModule_ProvideZendeskLocaleTagFactory(BaseModule module, Provider<ZendeskLocaleConverter> converterProvider, Provider<Locale> localeProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public String get() {
    // Both providers are resolved on every call, so a new converter is built each time and the
    // current Locale binding is used.
    return Preconditions.checkNotNull(module.provideZendeskLocaleTag(converterProvider.get(), localeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module, Provider<ZendeskLocaleConverter> converterProvider, Provider<Locale> localeProvider) {
    BaseModule_ProvideZendeskLocaleTagFactory factory = new BaseModule_ProvideZendeskLocaleTagFactory(module, converterProvider, localeProvider);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideZendeskLocaleTag(ZendeskLocaleConverter, Locale)}.
   */
  public static String proxyProvideZendeskLocaleTag(BaseModule instance, Object converter, Locale locale) {
    // Passing anything other than a converter as the Object argument throws ClassCastException
    // here.
    return instance.provideZendeskLocaleTag((ZendeskLocaleConverter) converter, locale);
  }

}
