/*
 * Supplies a RequestProvider, the factory with the most inputs here: a BaseProvider, an
 * IdentityStorage, a ZendeskRequestService, a RequestStorage, a RequestSessionCache, a
 * PushRegistrationResponseStorage and a Locale. The constructor or create stores one Provider per
 * input. Each get call draws a value from every Provider in that order, passes all seven to the
 * module's provideRequestProvider method, and rejects a null result. The static proxy method takes
 * already-built values and forwards them to the same module method without the Providers or the
 * null check.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;
import com.zendesk.sdk.storage.RequestSessionCache;
import com.zendesk.sdk.storage.RequestStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class ProviderModule_ProvideRequestProviderFactory implements Factory<RequestProvider> {
  private final ProviderModule module;

  private final Provider<BaseProvider> baseProvider;

  private final Provider<IdentityStorage> identityStorageProvider;

  private final Provider<ZendeskRequestService> requestServiceProvider;

  private final Provider<RequestStorage> requestStorageProvider;

  private final Provider<RequestSessionCache> requestSessionCacheProvider;

  /**
   * Supplies the PushRegistrationResponseStorage; the same storage type is also passed to the push
   * registration factory.
   */
  private final Provider<PushRegistrationResponseStorage> pushStorageProvider;

  /**
   * Supplies the Locale on each get, so a Provider that returns a different Locale over time
   * changes the value passed to each newly built RequestProvider.
   */
  private final Provider<Locale> localeProvider;

  public ProviderModule_ProvideRequestProviderFactory(
      ProviderModule module,
      Provider<BaseProvider> baseProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<ZendeskRequestService> requestServiceProvider,
      Provider<RequestStorage> requestStorageProvider,
      Provider<RequestSessionCache> requestSessionCacheProvider,
      Provider<PushRegistrationResponseStorage> pushStorageProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.requestServiceProvider = requestServiceProvider;
    this.requestStorageProvider = requestStorageProvider;
    this.requestSessionCacheProvider = requestSessionCacheProvider;
    this.pushStorageProvider = pushStorageProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public RequestProvider get() {
    // The seven arguments are positional and several are storage types, so the order here must
    // match provideRequestProvider exactly; a null module result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideRequestProvider(baseProvider.get(), identityStorageProvider.get(), requestServiceProvider.get(), requestStorageProvider.get(), requestSessionCacheProvider.get(), pushStorageProvider.get(), localeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor in the same argument order; no argument is checked here, so a null
   * Provider surfaces as a NullPointerException on the first get.
   */
  public static Factory<RequestProvider> create(
      ProviderModule module,
      Provider<BaseProvider> baseProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<ZendeskRequestService> requestServiceProvider,
      Provider<RequestStorage> requestStorageProvider,
      Provider<RequestSessionCache> requestSessionCacheProvider,
      Provider<PushRegistrationResponseStorage> pushStorageProvider,
      Provider<Locale> localeProvider) {
    return new ProviderModule_ProvideRequestProviderFactory(module, baseProvider, identityStorageProvider, requestServiceProvider, requestStorageProvider, requestSessionCacheProvider, pushStorageProvider, localeProvider);
  }

  /**
   * Proxies {@link ProviderModule#provideRequestProvider(BaseProvider, IdentityStorage, ZendeskRequestService, RequestStorage, RequestSessionCache, PushRegistrationResponseStorage, Locale)}.
   */
  public static RequestProvider proxyProvideRequestProvider(ProviderModule instance, BaseProvider baseProvider, IdentityStorage identityStorage, Object requestService, RequestStorage requestStorage, RequestSessionCache requestSessionCache, PushRegistrationResponseStorage pushStorage, Locale locale) {
    // Only the request service is typed Object and cast; passing a different type throws
    // ClassCastException, and a null from the module is returned unchanged.
    return instance.provideRequestProvider(baseProvider, identityStorage, (ZendeskRequestService) requestService, requestStorage, requestSessionCache, pushStorage, locale);
  }
}
