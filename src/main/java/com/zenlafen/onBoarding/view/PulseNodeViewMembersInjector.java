/*
 * Injects an AppPreferences instance into a PulseNodeView's accountInfo field in the shape of a
 * Dagger MembersInjector: create wraps a provider, and injectMembers hands each view to
 * injectPresenter, which pulls a value from that provider.
 */
package com.zenlafen.onBoarding.view;

import com.zenlafen.onBoarding.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PulseNodeViewMembersInjector implements MembersInjector<PulseNodeView> {
  @SuppressWarnings("NullableProblems")
  private final Provider<AppPreferences> presenterProvider;

  public PulseNodeViewMembersInjector(Provider<AppPreferences> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PulseNodeView> create(Provider<AppPreferences> presenterProvider) {
    return new PulseNodeViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PulseNodeView instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(PulseNodeView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Calls get on the provider for every injection, so whether views share one AppPreferences
    // depends on how the provider is scoped.
    instance.accountInfo = presenterProvider.get();
  }
}
