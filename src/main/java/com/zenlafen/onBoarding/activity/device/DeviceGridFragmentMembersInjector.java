/*
 * Dagger members injector that sets DeviceGridFragment's customerRepository field. It calls the
 * provider's get on each injection, so the provider's scope decides whether fragments share one
 * repository.
 */
package com.zenlafen.onBoarding.activity.device;

import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceGridFragmentMembersInjector implements MembersInjector<DeviceGridFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public DeviceGridFragmentMembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    // This check runs only when JVM assertions are enabled; the explicit null check below always
    // runs.
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<DeviceGridFragment> create(Provider<CustomerRepository> customerRepositoryProvider) {
    return new DeviceGridFragmentMembersInjector(customerRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceGridFragment instance) {
    // A null target is rejected with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.customerRepository = customerRepositoryProvider.get();
  }
}
