/*
 * Dagger members injector for SpreadPodStep that copies values from three providers into its
 * fields when injectMembers runs; create wraps the constructor.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpreadPodStepMembersInjector implements MembersInjector<SpreadPodStep> {
  private final Provider<AppPreferences> setupInfoProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CustomerApi> customerApiProvider;

  public SpreadPodStepMembersInjector(
      Provider<AppPreferences> setupInfoProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CustomerApi> customerApiProvider) {
    // Asserts apply only with assertions enabled, so null providers are otherwise accepted here
    // and fail only when injectMembers calls get.
    assert setupInfoProvider != null;
    this.setupInfoProvider = setupInfoProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
    assert customerApiProvider != null;
    this.customerApiProvider = customerApiProvider;
  }

  public static MembersInjector<SpreadPodStep> create(
      Provider<AppPreferences> setupInfoProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CustomerApi> customerApiProvider) {
    return new SpreadPodStepMembersInjector(
        setupInfoProvider, customerRepositoryProvider, customerApiProvider);
  }

  @Override
  public void injectMembers(SpreadPodStep instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider named setupInfoProvider fills the field appPreferences; the other two providers
    // fill fields of matching names.
    instance.appPreferences = setupInfoProvider.get();
    instance.customerRepository = customerRepositoryProvider.get();
    instance.customerApi = customerApiProvider.get();
  }
}
