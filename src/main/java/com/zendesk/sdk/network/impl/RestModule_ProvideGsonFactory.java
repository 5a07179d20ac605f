/*
 * Supplies the Gson instance behind the converter factory: get() fetches a Date adapter from its
 * provider, hands it to RestModule.provideGson and null-checks the result. The adapter is resolved
 * anew on each call.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

public final class RestModule_ProvideGsonFactory implements Factory<Gson> {
  private final RestModule module;

  private final Provider<TypeAdapter<Date>> dateTypeAdapterProvider;

  public RestModule_ProvideGsonFactory(RestModule module, Provider<TypeAdapter<Date>> dateTypeAdapterProvider) {
    this.module = module;
    this.dateTypeAdapterProvider = dateTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    // A null from provideGson fails here with NullPointerException rather than later inside
    // GsonConverterFactory.create.
    return Preconditions.checkNotNull(module.provideGson(dateTypeAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(RestModule module, Provider<TypeAdapter<Date>> dateTypeAdapterProvider) {
    return new RestModule_ProvideGsonFactory(module, dateTypeAdapterProvider);
  }

  /** Proxies {@link RestModule#provideGson(TypeAdapter)}. */
  public static Gson proxyProvideGson(RestModule instance, TypeAdapter<Date> dateTypeAdapter) {
    return instance.provideGson(dateTypeAdapter);
  }
}
