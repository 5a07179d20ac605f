/*
 * Dagger members injector that fills FirebaseInstanceIDService's two dependency fields from
 * providers. create only wraps the constructor. injectMembers rejects a null service, then on
 * every call asks each provider for a value and writes it straight into the service's
 * package-private fields.
 */
package com.zenlafen.plume;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FirebaseInstanceIDService's preferences and repository.
 */
public final class FirebaseInstanceIdServiceMembersInjector implements MembersInjector<FirebaseInstanceIDService> {
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public FirebaseInstanceIdServiceMembersInjector(
      Provider<AppPreferences> preferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // only when injectMembers calls get on it.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<FirebaseInstanceIDService> create(
      Provider<AppPreferences> preferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new FirebaseInstanceIdServiceMembersInjector(preferencesProvider, customerRepositoryProvider);
  }

  @Override
  public void injectMembers(FirebaseInstanceIDService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
    instance.customerRepository = customerRepositoryProvider.get();
  }
}
