/*
 * Dagger members injector that sets an AlertSheet's settings field from a PlumeFeatures provider.
 * create wraps a provider, injectMembers forwards to injectAlertSheet, and that method rejects a
 * null target before asking the provider for a value on every injection.
 */
package com.zenlafen.onBoarding.view;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertSheetMembersInjector implements MembersInjector<AlertSheet> {
  private final Provider<PlumeFeatures> sheetProvider;

  public AlertSheetMembersInjector(Provider<PlumeFeatures> sheetProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert sheetProvider != null;
    this.sheetProvider = sheetProvider;
  }

  public static MembersInjector<AlertSheet> create(
      Provider<PlumeFeatures> sheetProvider) {  
    return new AlertSheetMembersInjector(sheetProvider);
  }

  @Override
  public void injectMembers(AlertSheet instance) {  
    injectAlertSheet(instance);
  }

  public void injectAlertSheet(AlertSheet instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = sheetProvider.get();
  }
}
