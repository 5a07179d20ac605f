/*
 * Dagger Factory for PushRegistrationResponseStorage, built through
 * StorageModule.providePushDeviceIdStorage; every get draws a Context and a Gson from its
 * providers, and the module returns a new ZendeskPushRegistrationResponseStorage each time.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvidePushDeviceIdStorageFactory
    implements Factory<PushRegistrationResponseStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvidePushDeviceIdStorageFactory(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushRegistrationResponseStorage get() {
    // checkNotNull raises a NullPointerException with this message if the module returns null, so
    // get never hands back null.
    return Preconditions.checkNotNull(
        module.providePushDeviceIdStorage(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRegistrationResponseStorage> create(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvidePushDeviceIdStorageFactory(
        module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#providePushDeviceIdStorage(Context, Gson)}. */
  public static PushRegistrationResponseStorage proxyProvidePushDeviceIdStorage(
      StorageModule instance, Context context, Gson gson) {
    // Static path for callers that already hold a Context and a Gson; unlike get, it returns
    // whatever the module gives, null included.
    return instance.providePushDeviceIdStorage(context, gson);
  }
}
