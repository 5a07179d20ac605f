/*
 * Dagger Factory for RequestStorage: each get takes a Context and a Gson from its providers and
 * passes them to StorageModule.provideRequestStorage, which constructs a new ZendeskRequestStorage
 * every time.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideRequestStorageFactory
    implements Factory<RequestStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideRequestStorageFactory(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RequestStorage get() {
    // Providers are asked in argument order, Context then Gson; checkNotNull turns a null module
    // result into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRequestStorage(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestStorage> create(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideRequestStorageFactory(
        module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#provideRequestStorage(Context, Gson)}. */
  public static RequestStorage proxyProvideRequestStorage(
      StorageModule instance, Context appContext, Gson gson) {
    // Goes straight to the module with the given arguments and skips the null check.
    return instance.provideRequestStorage(appContext, gson);
  }
}
