/*
 * Dagger members injector that fills a CopyWifiPasswordView's settings field with the
 * AppPreferences its provider returns. create wraps a provider, and injectMembers forwards to
 * injectCopyWifiPasswordView, which throws on a null view before touching the provider.
 */
package com.zenlafen.onBoarding.view;

import com.zenlafen.onBoarding.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CopyWifiPasswordViewMembersInjector implements MembersInjector<CopyWifiPasswordView> {
  private final Provider<AppPreferences> passwordProvider;

  public CopyWifiPasswordViewMembersInjector(Provider<AppPreferences> passwordProvider) {  
    assert passwordProvider != null;
    this.passwordProvider = passwordProvider;
  }

  public static MembersInjector<CopyWifiPasswordView> create(
      Provider<AppPreferences> passwordProvider) {  
    return new CopyWifiPasswordViewMembersInjector(passwordProvider);
  }

  @Override
  public void injectMembers(CopyWifiPasswordView instance) {  
    injectCopyWifiPasswordView(instance);
  }

  public void injectCopyWifiPasswordView(CopyWifiPasswordView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injection, so the provider alone decides whether views share one
    // AppPreferences or each receive their own.
    instance.settings = passwordProvider.get();
  }
}
