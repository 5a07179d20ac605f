/*
 * Produces the BaseProvider that the settings helper, push registration, request and blips
 * factories all take as an input. get combines an AccessProvider, an SdkSettingsStorage, an
 * IdentityStorage and an SdkSettingsProvider, fetched in that order from their Providers, through
 * the module's provideZendeskBaseProvider method. The AccessProvider and SdkSettingsProvider
 * inputs are the types produced by the access and SDK settings factories in this package. A null
 * from the module is rejected.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideZendeskBaseProviderFactory implements Factory<BaseProvider> {
  private final ProviderModule module;

  /**
   * Supplies the AccessProvider, the type built from identity storage and the access service by
   * the access factory.
   */
  private final Provider<AccessProvider> accessProvider;

  private final Provider<SdkSettingsStorage> sdkSettingsStorageProvider;

  private final Provider<IdentityStorage> identityStorageProvider;

  /**
   * Supplies the SdkSettingsProvider, which is also built from an SdkSettingsStorage, the same
   * storage type this factory fetches directly through sdkSettingsStorageProvider.
   */
  private final Provider<SdkSettingsProvider> sdkSettingsProvider;

  public ProviderModule_ProvideZendeskBaseProviderFactory(
      ProviderModule module,
      Provider<AccessProvider> accessProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<SdkSettingsProvider> sdkSettingsProvider) {
    this.module = module;
    this.accessProvider = accessProvider;
    this.sdkSettingsStorageProvider = sdkSettingsStorageProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
  }

  @Override
  public BaseProvider get() {
    // Every Provider is queried on each call, so the factory keeps no BaseProvider of its own; if
    // the module returns null, checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(module.provideZendeskBaseProvider(accessProvider.get(), sdkSettingsStorageProvider.get(), identityStorageProvider.get(), sdkSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; nothing is validated, so a null Provider only fails when get
   * calls it.
   */
  public static Factory<BaseProvider> create(
      ProviderModule module,
      Provider<AccessProvider> accessProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<SdkSettingsProvider> sdkSettingsProvider) {
    return new ProviderModule_ProvideZendeskBaseProviderFactory(module, accessProvider, sdkSettingsStorageProvider, identityStorageProvider, sdkSettingsProvider);
  }

  /**
   * Proxies {@link ProviderModule#provideZendeskBaseProvider(AccessProvider, SdkSettingsStorage, IdentityStorage, SdkSettingsProvider)}.
   */
  public static BaseProvider proxyProvideZendeskBaseProvider(ProviderModule instance, AccessProvider accessProvider, SdkSettingsStorage sdkSettingsStorage, IdentityStorage identityStorage, SdkSettingsProvider sdkSettingsProvider) {
    // Unlike the other proxy methods here, every parameter is fully typed, so no cast is needed;
    // the result is returned without a null check.
    return instance.provideZendeskBaseProvider(accessProvider, sdkSettingsStorage, identityStorage, sdkSettingsProvider);
  }
}
