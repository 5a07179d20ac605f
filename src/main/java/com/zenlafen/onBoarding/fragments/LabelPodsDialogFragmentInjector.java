/*
 * Injects a LabelPodsDialogFragment's onboardingManager from the stored AppPreferences provider,
 * calling get() on each injectFields call.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabelPodsDialogFragmentInjector implements MembersInjector {
  /**
   * Being true, this flag lets the constructor store the provider without its null check ever
   * throwing.
   */
  private static final boolean $assertionsDisabled = true;
  private final Provider<AppPreferences> onboardingManager;

  @Override
  public void injectMembers(Object instance) {
    // Casts the untyped argument; any other type raises ClassCastException.
    injectFields((LabelPodsDialogFragment) instance);
  }

  public LabelPodsDialogFragmentInjector(Provider<AppPreferences> onboardingManagerProvider) {
    if ($assertionsDisabled || onboardingManagerProvider != null) {
      this.onboardingManager = onboardingManagerProvider;
      return;
    }
    throw new AssertionError();
  }

  public static MembersInjector<LabelPodsDialogFragment> create(Provider<AppPreferences> onboardingManagerProvider) {
    return new LabelPodsDialogFragmentInjector(onboardingManagerProvider);
  }

  /**
   * Rejects a null target with NullPointerException before touching the provider.
   */
  public void injectFields(LabelPodsDialogFragment instance) {
    if (instance != null) {
      instance.onboardingManager = this.onboardingManager.get();
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
