/*
 * Sets the injectable fields of a LocationActivity from three providers fixed at construction.
 * injectFields delegates the shared fields to OnBoardingActivityMembersInjector with the config
 * and session providers, then assigns customerApi and wifiManager. wifiManager takes its value
 * from configProvider, the AppPreferences provider. create only wraps the constructor for callers
 * that want the MembersInjector type.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationActivityInjector
    implements MembersInjector {
  /**
   * Set to true in the static block, so none of the three null guards in the constructor can
   * throw.
   */
  private static final boolean assertionsOff;

  private final Provider<AppPreferences> configProvider;

  private final Provider<PlumeFeatures> sessionProvider;

  private final Provider<CustomerApi> customerApiProvider;

  static {
    assertionsOff = true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    // An instance of any other type throws ClassCastException at this cast.
    injectFields((LocationActivity) instance);
  }

  public LocationActivityInjector(
      Provider<AppPreferences> configProvider,
      Provider<PlumeFeatures> sessionProvider,
      Provider<CustomerApi> customerApiProvider) {
    if (!assertionsOff && configProvider == null) {
      throw new AssertionError();
    }
    this.configProvider = configProvider;
    if (!assertionsOff && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
    if (!assertionsOff && customerApiProvider == null) {
      throw new AssertionError();
    }
    this.customerApiProvider = customerApiProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<AppPreferences> configProvider,
      Provider<PlumeFeatures> sessionProvider,
      Provider<CustomerApi> customerApiProvider) {
    return new LocationActivityInjector(configProvider, sessionProvider, customerApiProvider);
  }

  public void injectFields(LocationActivity instance) {
    // Checked first so that no provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    OnBoardingActivityMembersInjector.injectConfig(instance, configProvider);
    OnBoardingActivityMembersInjector.injectAutoLogin(instance, sessionProvider);
    instance.customerApi = customerApiProvider.get();
    instance.wifiManager = configProvider.get();
  }
}
