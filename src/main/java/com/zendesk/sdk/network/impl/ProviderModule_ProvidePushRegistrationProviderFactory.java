/*
 * Builds a PushRegistrationProvider from four inputs: a BaseProvider, a
 * ZendeskPushRegistrationService, an IdentityStorage and a PushRegistrationResponseStorage. Each
 * call to get pulls one instance from every stored Provider, in that order, passes them to the
 * module's providePushRegistrationProvider method, and throws if the module returns null. The
 * BaseProvider input is the same type the BaseProvider factory in this package produces, which in
 * turn needs access and settings providers. The static proxy method reaches the same module method
 * with ready-made arguments instead of Providers.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidePushRegistrationProviderFactory implements Factory<PushRegistrationProvider> {
  private final ProviderModule module;

  /**
   * Source of the BaseProvider, the same type the settings helper, request and blips factories
   * also take; whether each get returns one shared instance depends on the Provider passed in.
   */
  private final Provider<BaseProvider> baseProvider;

  private final Provider<ZendeskPushRegistrationService> pushRegistrationServiceProvider;

  private final Provider<IdentityStorage> identityStorageProvider;

  private final Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider;

  public ProviderModule_ProvidePushRegistrationProviderFactory(
      ProviderModule module,
      Provider<BaseProvider> baseProvider,
      Provider<ZendeskPushRegistrationService> pushRegistrationServiceProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.pushRegistrationResponseStorageProvider = pushRegistrationResponseStorageProvider;
  }

  @Override
  public PushRegistrationProvider get() {
    // All four Providers are queried on every call, so no instance is held between calls here; a
    // null from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.providePushRegistrationProvider(baseProvider.get(), pushRegistrationServiceProvider.get(), identityStorageProvider.get(), pushRegistrationResponseStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the five arguments are stored without null checks, so a null
   * Provider fails only later, when get dereferences it.
   */
  public static Factory<PushRegistrationProvider> create(
      ProviderModule module,
      Provider<BaseProvider> baseProvider,
      Provider<ZendeskPushRegistrationService> pushRegistrationServiceProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider) {
    return new ProviderModule_ProvidePushRegistrationProviderFactory(module, baseProvider, pushRegistrationServiceProvider, identityStorageProvider, pushRegistrationResponseStorageProvider);
  }

  /**
   * Proxies {@link ProviderModule#providePushRegistrationProvider(BaseProvider, ZendeskPushRegistrationService, IdentityStorage, PushRegistrationResponseStorage)}.
   */
  public static PushRegistrationProvider proxyProvidePushRegistrationProvider(ProviderModule instance, BaseProvider baseProvider, Object pushRegistrationService, IdentityStorage identityStorage, PushRegistrationResponseStorage pushRegistrationResponseStorage) {
    // The push service arrives as Object and is cast, so a value of any other type throws
    // ClassCastException; unlike get, the module's result is returned even if null.
    return instance.providePushRegistrationProvider(baseProvider, (ZendeskPushRegistrationService) pushRegistrationService, identityStorage, pushRegistrationResponseStorage);
  }
}
