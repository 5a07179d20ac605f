/*
 * Supplies the Date TypeAdapter that RestModule.provideGson registers: get() delegates to
 * RestModule.provideDateTypeAdapter and throws NullPointerException with the given message if it
 * returns null. It takes no providers because the adapter needs no inputs, and the static proxy
 * calls the module without the null check.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.TypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

public final class RestModule_ProvideDateTypeAdapterFactory implements Factory<TypeAdapter<Date>> {
  private final RestModule module;

  public RestModule_ProvideDateTypeAdapterFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapter<Date> get() {
    return Preconditions.checkNotNull(module.provideDateTypeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TypeAdapter<Date>> create(RestModule module) {
    return new RestModule_ProvideDateTypeAdapterFactory(module);
  }

  /** Proxies {@link RestModule#provideDateTypeAdapter()}. */
  public static TypeAdapter<Date> proxyProvideDateTypeAdapter(RestModule instance) {
    return instance.provideDateTypeAdapter();
  }
}
