/*
 * Dagger Factory for RequestSessionCache that holds only the module, because
 * provideRequestSessionCache takes no arguments and builds a new ZendeskRequestSessionCache on
 * each get.
 */
package com.zendesk.sdk.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideRequestSessionCacheFactory
    implements Factory<RequestSessionCache> {
  private final StorageModule module;

  public StorageModule_ProvideRequestSessionCacheFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public RequestSessionCache get() {
    // A null from the module raises a NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideRequestSessionCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestSessionCache> create(StorageModule module) {
    return new StorageModule_ProvideRequestSessionCacheFactory(module);
  }

  /** Proxies {@link StorageModule#provideRequestSessionCache()}. */
  public static RequestSessionCache proxyProvideRequestSessionCache(StorageModule instance) {
    // No null check on this path.
    return instance.provideRequestSessionCache();
  }
}
