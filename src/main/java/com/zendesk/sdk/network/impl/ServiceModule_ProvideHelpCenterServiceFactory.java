/*
 * Supplies the HelpCenterService proxy that ServiceModule.provideZendeskHelpCenterService wraps:
 * get() resolves Retrofit, calls ServiceModule.provideHelpCenterService and null-checks the
 * result. The proxy's calls go through the OkHttpClient from RestModule, whose network interceptor
 * is a HelpCenterCachingInterceptor.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideHelpCenterServiceFactory implements Factory<HelpCenterService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideHelpCenterServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HelpCenterService get() {
    // A new proxy is created on each call, since the provider and Retrofit.create are invoked
    // every time.
    return Preconditions.checkNotNull(module.provideHelpCenterService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpCenterService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideHelpCenterServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideHelpCenterService(Retrofit)}. */
  public static HelpCenterService proxyProvideHelpCenterService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideHelpCenterService(retrofit);
  }
}
