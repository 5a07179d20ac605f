/*
 * Dagger members injector for HomeNetworkView that fills two fields, wifiHelper from a
 * PlumeFeatures provider and settings from an AppPreferences provider. injectMembers forwards to
 * injectHomeNetworkView, which rejects a null view first and then calls each provider once.
 */
package com.zenlafen.onBoarding.view;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNetworkViewMembersInjector implements MembersInjector<HomeNetworkView> {
  private final Provider<PlumeFeatures> sheetProvider;
  private final Provider<AppPreferences> homeProvider;

  public HomeNetworkViewMembersInjector(
      Provider<PlumeFeatures> sheetProvider, Provider<AppPreferences> homeProvider) {  
    assert sheetProvider != null;
    this.sheetProvider = sheetProvider;
    assert homeProvider != null;
    this.homeProvider = homeProvider;
  }

  public static MembersInjector<HomeNetworkView> create(
      Provider<PlumeFeatures> sheetProvider, Provider<AppPreferences> homeProvider) {  
    return new HomeNetworkViewMembersInjector(sheetProvider, homeProvider);
  }

  @Override
  public void injectMembers(HomeNetworkView instance) {  
    injectHomeNetworkView(instance);
  }

  public void injectHomeNetworkView(HomeNetworkView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // wifiHelper is set before settings, so if the first provider throws, settings is left unset
    // on the view.
    instance.wifiHelper = sheetProvider.get();
    instance.settings = homeProvider.get();
  }
}
