/*
 * Dagger members injector for PlumeNavigationView that sets accountInfo from an AppPreferences
 * provider and debugFlags from a UuidPreferences provider. create wraps both providers, and
 * injectMembers forwards to injectPlumeNavigationView. That method rejects a null view, then calls
 * each provider once in field order.
 */
package com.zenlafen.onBoarding.view;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.UuidPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlumeNavigationViewMembersInjector implements MembersInjector<PlumeNavigationView> {
  private final Provider<AppPreferences> homeProvider;
  private final Provider<UuidPreferences> navigatorProvider;

  public PlumeNavigationViewMembersInjector(
      Provider<AppPreferences> homeProvider, Provider<UuidPreferences> navigatorProvider) {  
    assert homeProvider != null;
    this.homeProvider = homeProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<PlumeNavigationView> create(
      Provider<AppPreferences> homeProvider, Provider<UuidPreferences> navigatorProvider) {  
    return new PlumeNavigationViewMembersInjector(homeProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(PlumeNavigationView instance) {  
    injectPlumeNavigationView(instance);
  }

  public void injectPlumeNavigationView(PlumeNavigationView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountInfo = homeProvider.get();
    // If the first provider throws, debugFlags is never set, because the assignments run in
    // sequence.
    instance.debugFlags = navigatorProvider.get();
  }
}
