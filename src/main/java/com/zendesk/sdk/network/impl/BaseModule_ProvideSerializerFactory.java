/*
 * Dagger factory for the plain Serializer. It holds a provider for Gson instead of a Gson
 * instance, so Gson is resolved lazily on each get. The result is passed to the module, which
 * wraps it in a new GsonSerializer. The static proxy takes a ready Gson and performs no null
 * check.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideSerializerFactory implements Factory<Serializer> {

  private final BaseModule module;

  private final Provider<Gson> gsonProvider;

  public BaseModule_ProvideSerializerFactory(BaseModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Serializer get() {
    // gsonProvider.get() runs before the module method on every call. Each call yields a new
    // GsonSerializer, unless a caller further up caches the result.
    return Preconditions.checkNotNull(module.provideSerializer(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Serializer> create(BaseModule module, Provider<Gson> gsonProvider) {
    BaseModule_ProvideSerializerFactory factory = new BaseModule_ProvideSerializerFactory(module, gsonProvider);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideSerializer(Gson)}.
   */
  public static Serializer proxyProvideSerializer(BaseModule instance, Gson gson) {
    return instance.provideSerializer(gson);
  }

}
