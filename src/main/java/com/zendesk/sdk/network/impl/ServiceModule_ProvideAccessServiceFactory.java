/*
 * Supplies the AccessService proxy: get() takes the Retrofit instance from its provider and passes
 * it to ServiceModule.provideAccessService, which calls Retrofit.create, then rejects a null
 * result with NullPointerException. The static proxy calls the module directly without that check.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideAccessServiceFactory implements Factory<AccessService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideAccessServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccessService get() {
    // The Retrofit provider is asked on every get(), so each call creates a new service proxy.
    return Preconditions.checkNotNull(module.provideAccessService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccessService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideAccessServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideAccessService(Retrofit)}. */
  public static AccessService proxyProvideAccessService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideAccessService(retrofit);
  }
}
