/*
 * Dagger Factory for SdkSettingsStorage: each get fetches a Context and a Gson from its providers
 * and calls StorageModule.provideSdkSettingsStorage, which returns a new ZendeskSdkSettingsStorage
 * per call.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSdkSettingsStorageFactory
    implements Factory<SdkSettingsStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSdkSettingsStorageFactory(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SdkSettingsStorage get() {
    // Context is fetched before Gson; if the module returned null, checkNotNull would throw a
    // NullPointerException with the message below instead.
    return Preconditions.checkNotNull(
        module.provideSdkSettingsStorage(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SdkSettingsStorage> create(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSdkSettingsStorageFactory(
        module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#provideSdkSettingsStorage(Context, Gson)}. */
  public static SdkSettingsStorage proxyProvideSdkSettingsStorage(
      StorageModule instance, Context context, Gson gson) {
    // Uses the given Context and Gson directly and does not check the result for null.
    return instance.provideSdkSettingsStorage(context, gson);
  }
}
