/*
 * Builds a BlipsProvider from seven inputs: a BaseProvider, a BlipsService, a Locale, an
 * IdentityStorage, a Serializer, a DeviceInfo and an app id String. Each get call pulls one value
 * from every Provider in that order and passes them to the module's provideZendeskBlipsProvider
 * method. A null result raises NullPointerException. The static proxy method forwards given values
 * to the same module method, casting the two parameters typed as Object.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.storage.IdentityStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class ProviderModule_ProvideZendeskBlipsProviderFactory implements Factory<BlipsProvider> {
  private final ProviderModule module;

  private final Provider<BaseProvider> baseProvider;

  private final Provider<BlipsService> blipsServiceProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<IdentityStorage> identityStorageProvider;

  /**
   * Supplies the Serializer handed to the module; it is the only one of the seven inputs of that
   * type.
   */
  private final Provider<Serializer> serializerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Supplies the app id String; it is the last argument passed to the module, after the
   * DeviceInfo.
   */
  private final Provider<String> appIdProvider;

  public ProviderModule_ProvideZendeskBlipsProviderFactory(
      ProviderModule module,
      Provider<BaseProvider> baseProvider,
      Provider<BlipsService> blipsServiceProvider,
      Provider<Locale> localeProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<Serializer> serializerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<String> appIdProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.blipsServiceProvider = blipsServiceProvider;
    this.localeProvider = localeProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.serializerProvider = serializerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public BlipsProvider get() {
    // Argument order matches provideZendeskBlipsProvider exactly; reordering these calls would
    // pass values to the wrong parameters wherever the types permit it, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideZendeskBlipsProvider(baseProvider.get(), blipsServiceProvider.get(), localeProvider.get(), identityStorageProvider.get(), serializerProvider.get(), deviceInfoProvider.get(), appIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the eight arguments in order through the constructor; none is checked, so a null
   * Provider surfaces on the first get.
   */
  public static Factory<BlipsProvider> create(
      ProviderModule module,
      Provider<BaseProvider> baseProvider,
      Provider<BlipsService> blipsServiceProvider,
      Provider<Locale> localeProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<Serializer> serializerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<String> appIdProvider) {
    return new ProviderModule_ProvideZendeskBlipsProviderFactory(module, baseProvider, blipsServiceProvider, localeProvider, identityStorageProvider, serializerProvider, deviceInfoProvider, appIdProvider);
  }

  /**
   * Proxies {@link ProviderModule#provideZendeskBlipsProvider(BaseProvider, BlipsService, Locale, IdentityStorage, Serializer, DeviceInfo, String)}.
   */
  public static BlipsProvider proxyProvideZendeskBlipsProvider(ProviderModule instance, BaseProvider baseProvider, Object blipsService, Locale locale, IdentityStorage identityStorage, Object serializer, DeviceInfo deviceInfo, String appId) {
    // Both the BlipsService and the Serializer arrive as Object and are cast, so a value of any
    // other type for either throws ClassCastException; a null from the module is returned
    // unchanged.
    return instance.provideZendeskBlipsProvider(baseProvider, (BlipsService) blipsService, locale, identityStorage, (Serializer) serializer, deviceInfo, appId);
  }
}
