/*
 * Fills the five collaborator fields of an OnBoardingService from Dagger providers. The
 * constructor and the static create factory only store the providers. injectMembers delegates to
 * injectServiceMembers, which calls get() on each provider once per injection and assigns the
 * result. The injector sits in the service's package because those fields have no access modifier,
 * so making them private would stop these assignments compiling.
 */
package com.zenlafen.onBoarding.services;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingServiceMembersInjector implements MembersInjector<OnBoardingService> {
  private final Provider<AppPreferences> configProvider;
  private final Provider<PlumeFeatures> settingsProvider;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<CustomerApi> customerApiProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public OnBoardingServiceMembersInjector(
      Provider<AppPreferences> configProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException during injection.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert customerApiProvider != null;
    this.customerApiProvider = customerApiProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<OnBoardingService> create(
      Provider<AppPreferences> configProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new OnBoardingServiceMembersInjector(
        configProvider, settingsProvider, databaseProvider, customerApiProvider, customerRepositoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingService instance) {
    injectServiceMembers(instance);
  }

  public void injectServiceMembers(OnBoardingService instance) {
    // A null service fails fast here with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, each from its own provider's get().
    instance.credentials = configProvider.get();
    instance.settings = settingsProvider.get();
    instance.database = databaseProvider.get();
    instance.customerApi = customerApiProvider.get();
    instance.customerRepository = customerRepositoryProvider.get();  }
}
