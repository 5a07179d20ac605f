/*
 * Dagger Factory for HelpCenterSessionCache that needs only the module, since
 * provideHelpCenterSessionCache takes no arguments; each get builds a new
 * ZendeskHelpCenterSessionCache.
 */
package com.zendesk.sdk.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideHelpCenterSessionCacheFactory
    implements Factory<HelpCenterSessionCache> {
  private final StorageModule module;

  public StorageModule_ProvideHelpCenterSessionCacheFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public HelpCenterSessionCache get() {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null return.
    return Preconditions.checkNotNull(
        module.provideHelpCenterSessionCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpCenterSessionCache> create(StorageModule module) {
    return new StorageModule_ProvideHelpCenterSessionCacheFactory(module);
  }

  /** Proxies {@link StorageModule#provideHelpCenterSessionCache()}. */
  public static HelpCenterSessionCache proxyProvideHelpCenterSessionCache(StorageModule instance) {
    // Calls the module directly, with no null check, unlike get.
    return instance.provideHelpCenterSessionCache();
  }
}
