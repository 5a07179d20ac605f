/*
 * Dagger Factory for SdkStorage that calls StorageModule.provideSdkStorage on each get, so every
 * call yields a new ZendeskSdkStorage.
 */
package com.zendesk.sdk.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideSdkStorageFactory
    implements Factory<SdkStorage> {
  private final StorageModule module;

  public StorageModule_ProvideSdkStorageFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public SdkStorage get() {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSdkStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SdkStorage> create(StorageModule module) {
    return new StorageModule_ProvideSdkStorageFactory(module);
  }

  /** Proxies {@link StorageModule#provideSdkStorage()}. */
  public static SdkStorage proxyProvideSdkStorage(StorageModule instance) {
    // No null check on this path.
    return instance.provideSdkStorage();
  }
}
