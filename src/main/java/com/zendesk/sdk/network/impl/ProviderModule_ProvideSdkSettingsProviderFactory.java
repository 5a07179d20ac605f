/*
 * Supplies an SdkSettingsProvider built by the module from a ZendeskSdkSettingsService, a locale
 * tag String, an SdkSettingsStorage and an app id String. Each get call reads all four Providers
 * and forwards the values in that order, throwing if the module returns null. The
 * SdkSettingsProvider it yields is one of the inputs the BaseProvider factory needs.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.SdkSettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideSdkSettingsProviderFactory implements Factory<SdkSettingsProvider> {
  private final ProviderModule module;

  private final Provider<ZendeskSdkSettingsService> sdkSettingsServiceProvider;

  /**
   * Both this field and appIdProvider are Provider<String>, so swapping them in the constructor or
   * create still compiles but hands the module the wrong strings.
   */
  private final Provider<String> localeTagProvider;

  private final Provider<SdkSettingsStorage> sdkSettingsStorageProvider;

  private final Provider<String> appIdProvider;

  public ProviderModule_ProvideSdkSettingsProviderFactory(
      ProviderModule module,
      Provider<ZendeskSdkSettingsService> sdkSettingsServiceProvider,
      Provider<String> localeTagProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<String> appIdProvider) {
    this.module = module;
    this.sdkSettingsServiceProvider = sdkSettingsServiceProvider;
    this.localeTagProvider = localeTagProvider;
    this.sdkSettingsStorageProvider = sdkSettingsStorageProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SdkSettingsProvider get() {
    // The locale tag is the second argument and the app id the fourth; a null module result throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideSdkSettingsProvider(sdkSettingsServiceProvider.get(), localeTagProvider.get(), sdkSettingsStorageProvider.get(), appIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments are stored in the given order without checks; the two String Providers must stay in
   * locale-tag then app-id order.
   */
  public static Factory<SdkSettingsProvider> create(
      ProviderModule module,
      Provider<ZendeskSdkSettingsService> sdkSettingsServiceProvider,
      Provider<String> localeTagProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<String> appIdProvider) {
    return new ProviderModule_ProvideSdkSettingsProviderFactory(module, sdkSettingsServiceProvider, localeTagProvider, sdkSettingsStorageProvider, appIdProvider);
  }

  /**
   * Proxies {@link ProviderModule#provideSdkSettingsProvider(ZendeskSdkSettingsService, String, SdkSettingsStorage, String)}.
   */
  public static SdkSettingsProvider proxyProvideSdkSettingsProvider(ProviderModule instance, Object sdkSettingsService, String localeTag, SdkSettingsStorage sdkSettingsStorage, String appId) {
    // The settings service parameter is Object and is cast, throwing ClassCastException for any
    // other type; the module's result is returned without a null check.
    return instance.provideSdkSettingsProvider((ZendeskSdkSettingsService) sdkSettingsService, localeTag, sdkSettingsStorage, appId);
  }
}
