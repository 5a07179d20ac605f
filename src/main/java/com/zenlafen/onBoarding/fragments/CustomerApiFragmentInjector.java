/*
 * Fills the injected fields of a DeviceDetailsBottomSheet from two providers. The CustomerApi
 * provider sets customerApi and the AppPreferences provider sets identity, each through one get()
 * call per injection.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerApiFragmentInjector implements MembersInjector {
  /**
   * Because this flag is true, the constructor's null checks always pass and the providers are
   * stored as given.
   */
  private static final boolean $assertionsDisabled = true;
  private final Provider<CustomerApi> customerApi;
  private final Provider<AppPreferences> onboardingManager;

  @Override
  public void injectMembers(Object instance) {
    // Any instance that is not a DeviceDetailsBottomSheet fails this cast with ClassCastException.
    injectFields((DeviceDetailsBottomSheet) instance);
  }

  public CustomerApiFragmentInjector(Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> onboardingManagerProvider) {
    if ($assertionsDisabled || customerApiProvider != null) {
      this.customerApi = customerApiProvider;
      if ($assertionsDisabled || onboardingManagerProvider != null) {
        this.onboardingManager = onboardingManagerProvider;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }

  public static MembersInjector<DeviceDetailsBottomSheet> create(Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> onboardingManagerProvider) {
    return new CustomerApiFragmentInjector(customerApiProvider, onboardingManagerProvider);
  }

  /**
   * The field names differ here: the onboardingManager provider feeds the target's identity field.
   */
  public void injectFields(DeviceDetailsBottomSheet instance) {
    if (instance != null) {
      instance.customerApi = this.customerApi.get();
      instance.identity = this.onboardingManager.get();
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
