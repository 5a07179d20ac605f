/*
 * Supplies an AccessProvider by fetching an IdentityStorage and a ZendeskAccessService from their
 * Providers and handing both to the module's provideAccessProvider method. The resulting
 * AccessProvider is one of the inputs the BaseProvider factory in this package requires. Build the
 * factory through create or the constructor; get may then be called any number of times, and the
 * factory keeps no result of its own.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.storage.IdentityStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideAccessProviderFactory implements Factory<AccessProvider> {
  private final ProviderModule module;

  private final Provider<IdentityStorage> identityStorageProvider;

  private final Provider<ZendeskAccessService> zendeskAccessServiceProvider;

  public ProviderModule_ProvideAccessProviderFactory(
      ProviderModule module,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<ZendeskAccessService> zendeskAccessServiceProvider) {
    this.module = module;
    this.identityStorageProvider = identityStorageProvider;
    this.zendeskAccessServiceProvider = zendeskAccessServiceProvider;
  }

  @Override
  public AccessProvider get() {
    // Dependencies are fetched in parameter order, identity storage first; a null return from the
    // module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideAccessProvider(identityStorageProvider.get(), zendeskAccessServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccessProvider> create(
      ProviderModule module,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<ZendeskAccessService> zendeskAccessServiceProvider) {
    return new ProviderModule_ProvideAccessProviderFactory(module, identityStorageProvider, zendeskAccessServiceProvider);
  }

  /**
   * Proxies {@link ProviderModule#provideAccessProvider(IdentityStorage, ZendeskAccessService)}.
   */
  public static AccessProvider proxyProvideAccessProvider(ProviderModule instance, IdentityStorage identityStorage, Object zendeskAccessService) {
    // The service parameter is typed Object and cast here, so anything other than a
    // ZendeskAccessService throws ClassCastException; no null check is applied to the result.
    return instance.provideAccessProvider(identityStorage, (ZendeskAccessService) zendeskAccessService);
  }
}
