/*
 * Supplies BlipsService straight from Retrofit.create via ServiceModule.provideBlipsService,
 * unlike most services in that module, which get a Zendesk wrapper on top. get() resolves Retrofit
 * from its provider on every call and throws NullPointerException with the given message if the
 * module returns null.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideBlipsServiceFactory implements Factory<BlipsService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideBlipsServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlipsService get() {
    return Preconditions.checkNotNull(module.provideBlipsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BlipsService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideBlipsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideBlipsService(Retrofit)}. */
  public static BlipsService proxyProvideBlipsService(ServiceModule instance, Retrofit retrofit) {
    // Skips the null check that get() performs.
    return instance.provideBlipsService(retrofit);
  }
}
