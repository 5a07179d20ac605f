/*
 * Sets the injectable fields of a CustomerSupportActivity from two providers held since
 * construction. injectFields first hands the providers to OnBoardingActivityMembersInjector for
 * the fields it sets, then assigns featureFlags from sessionProvider and settingsStore from
 * configProvider, each through its own get() call.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerSupportActivityInjector
    implements MembersInjector {
  /**
   * Set to true in the static block, so the null guards in the constructor never throw and a null
   * provider is stored as given.
   */
  private static final boolean assertionsOff;

  private final Provider<AppPreferences> configProvider;

  private final Provider<PlumeFeatures> sessionProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts without a check, so an instance of any other type throws ClassCastException.
    injectFields((CustomerSupportActivity) instance);
  }

  public CustomerSupportActivityInjector(
      Provider<AppPreferences> configProvider, Provider<PlumeFeatures> sessionProvider) {
    if (!assertionsOff && configProvider == null) {
      throw new AssertionError();
    }
    this.configProvider = configProvider;
    if (!assertionsOff && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CustomerSupportActivity> create(
      Provider<AppPreferences> configProvider, Provider<PlumeFeatures> sessionProvider) {
    return new CustomerSupportActivityInjector(configProvider, sessionProvider);
  }

  public void injectFields(CustomerSupportActivity instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    OnBoardingActivityMembersInjector.injectConfig(instance, configProvider);
    OnBoardingActivityMembersInjector.injectAutoLogin(instance, sessionProvider);
    instance.featureFlags = sessionProvider.get();
    instance.settingsStore = configProvider.get();
  }
}
