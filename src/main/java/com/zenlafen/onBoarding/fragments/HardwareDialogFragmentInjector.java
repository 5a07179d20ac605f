/*
 * Injects a HardwareDialogFragment by setting its onboardingManager field to the AppPreferences
 * provider's get() result; create and the constructor only store the provider.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HardwareDialogFragmentInjector implements MembersInjector {
  /**
   * With this flag true, the constructor's null check never throws.
   */
  private static final boolean $assertionsDisabled = true;
  private final Provider<AppPreferences> onboardingManager;

  @Override
  public void injectMembers(Object instance) {
    // Arguments of any other type fail this cast.
    injectFields((HardwareDialogFragment) instance);
  }

  public HardwareDialogFragmentInjector(Provider<AppPreferences> onboardingManagerProvider) {
    if ($assertionsDisabled || onboardingManagerProvider != null) {
      this.onboardingManager = onboardingManagerProvider;
      return;
    }
    throw new AssertionError();
  }

  public static MembersInjector<HardwareDialogFragment> create(Provider<AppPreferences> onboardingManagerProvider) {
    return new HardwareDialogFragmentInjector(onboardingManagerProvider);
  }

  /**
   * A null target throws NullPointerException; otherwise the provider is queried on every call.
   */
  public void injectFields(HardwareDialogFragment instance) {
    if (instance != null) {
      instance.onboardingManager = this.onboardingManager.get();
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
