/*
 * Fills NetworkErrorFragment's networkState field from a Provider under Dagger's MembersInjector
 * contract, so the fragment can be injected after the system has created it.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkErrorFragmentInjector implements MembersInjector<NetworkErrorFragment> {
  private final Provider<PlumeFeatures> presenterProvider;

  public NetworkErrorFragmentInjector(
      Provider<PlumeFeatures> presenterProvider) {
    // The assert only runs when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NetworkErrorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so the provider's scope decides whether fragments share
    // one PlumeFeatures instance.
    instance.networkState = presenterProvider.get();
  }

  public static MembersInjector<NetworkErrorFragment> create(
      Provider<PlumeFeatures> presenterProvider) {
    return new NetworkErrorFragmentInjector(presenterProvider);
  }
}
