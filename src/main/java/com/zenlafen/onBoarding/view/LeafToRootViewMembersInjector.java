/*
 * Dagger members injector that sets a LeafToRootView's deviceInfo field from an AppPreferences
 * provider. create wraps the provider, and injectMembers forwards to injectLeafToRootView, which
 * rejects a null view before the provider is asked for a value.
 */
package com.zenlafen.onBoarding.view;

import com.zenlafen.onBoarding.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeafToRootViewMembersInjector implements MembersInjector<LeafToRootView> {
  private final Provider<AppPreferences> homeProvider;

  public LeafToRootViewMembersInjector(Provider<AppPreferences> homeProvider) {  
    assert homeProvider != null;
    this.homeProvider = homeProvider;
  }

  public static MembersInjector<LeafToRootView> create(
      Provider<AppPreferences> homeProvider) {  
    return new LeafToRootViewMembersInjector(homeProvider);
  }

  @Override
  public void injectMembers(LeafToRootView instance) {  
    injectLeafToRootView(instance);
  }

  public void injectLeafToRootView(LeafToRootView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection rather than once when this injector is built.
    instance.deviceInfo = homeProvider.get();
  }
}
