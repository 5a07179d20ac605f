/*
 * Supplies the response Cache through Dagger's Factory interface: get() pulls a Context from its
 * provider and delegates to RestModule.provideCache. A null result is rejected with a
 * NullPointerException from Preconditions.checkNotNull. Each get() call makes a new Cache, and
 * nothing here reuses one.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RestModule_ProvideCacheFactory implements Factory<Cache> {
  private final RestModule module;

  private final Provider<Context> contextProvider;

  public RestModule_ProvideCacheFactory(RestModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(module.provideCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(RestModule module, Provider<Context> contextProvider) {
    return new RestModule_ProvideCacheFactory(module, contextProvider);
  }

  /** Proxies {@link RestModule#provideCache(Context)}. */
  public static Cache proxyProvideCache(RestModule instance, Context context) {
    // Calls the module directly, without the null check done by get().
    return instance.provideCache(context);
  }
}
