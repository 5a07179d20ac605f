/*
 * Dagger members injector that gives the super pod boot-up step its customer repository.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperPodBootUpInjector implements MembersInjector {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  @Override
  public void injectMembers(Object o) {
    // Any object other than the boot-up fragment throws a ClassCastException here.
    injectFragment((SuperPodBootUpFragment) o);
  }

  public SuperPodBootUpInjector(Provider<CustomerRepository> customerRepositoryProvider) {  
    // This is only checked when Java assertions are enabled.
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<SuperPodBootUpFragment> create(Provider<CustomerRepository> customerRepositoryProvider) {  
      return new SuperPodBootUpInjector(customerRepositoryProvider);
  }

  public void injectFragment(SuperPodBootUpFragment instance) {  
    // A null instance is rejected explicitly; otherwise the repository comes from a new provider
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.customerRepository = this.customerRepositoryProvider.get();
  }

}
