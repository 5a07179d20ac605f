/*
 * Dagger members injector that fills FreezeBottomSheetFragment's customerApi field and its session
 * field from two providers, calling get on each provider per injection.
 */
package com.zenlafen.onBoarding.activity.device;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreezeBottomSheetFragmentMembersInjector implements MembersInjector<FreezeBottomSheetFragment> {
  private final Provider<CustomerApi> customerApiProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public FreezeBottomSheetFragmentMembersInjector(
      Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> preferencesProvider) {
    // These assertions run only with JVM assertions enabled, so null providers otherwise fail
    // later, on the first injection.
    assert customerApiProvider != null;
    this.customerApiProvider = customerApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FreezeBottomSheetFragment> create(
      Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> preferencesProvider) {
    return new FreezeBottomSheetFragmentMembersInjector(customerApiProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FreezeBottomSheetFragment instance) {
    // A null target is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.customerApi = customerApiProvider.get();
    // The AppPreferences provider fills the field named session.
    instance.session = preferencesProvider.get();
  }
}
