/*
 * Dagger members injector that sets the dialog's feature flags from a provider.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StillLookingForPodInjector implements MembersInjector {
  private final Provider<PlumeFeatures> connectivityProvider;

  @Override
  public void injectMembers(Object o) {
    // The raw interface accepts any object; anything other than the dialog throws a
    // ClassCastException.
    injectFragment((StillLookingForPodDialog) o);
  }

  public StillLookingForPodInjector(Provider<PlumeFeatures> connectivityProvider) {  
    // This is only checked when Java assertions are enabled.
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
  }

  public static MembersInjector<StillLookingForPodDialog> create(Provider<PlumeFeatures> connectivityProvider) {  
      return new StillLookingForPodInjector(connectivityProvider);
  }

  public void injectFragment(StillLookingForPodDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection.
    instance.connectivity = this.connectivityProvider.get();
  }

}
