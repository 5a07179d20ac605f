/*
 * Dagger Factory for IdentityStorage: on each get it pulls a Context and a Gson from its providers
 * and hands them to StorageModule.provideIdentityStorage, which builds a new
 * ZendeskIdentityStorage per call.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideIdentityStorageFactory
    implements Factory<IdentityStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideIdentityStorageFactory(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IdentityStorage get() {
    // The providers are read in argument order, Context first, then Gson; a null result from the
    // module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIdentityStorage(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdentityStorage> create(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideIdentityStorageFactory(
        module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#provideIdentityStorage(Context, Gson)}. */
  public static IdentityStorage proxyProvideIdentityStorage(
      StorageModule instance, Context appContext, Gson gson) {
    // Skips the null check that get applies and uses the given Context and Gson as they are.
    return instance.provideIdentityStorage(appContext, gson);
  }
}
