/*
 * Sets the injectable fields of a LegacyWifiSettingsActivity from two providers held since
 * construction. After the shared fields are set through OnBoardingActivityMembersInjector,
 * wifiManager is assigned from configProvider and featureFlags from sessionProvider, each with a
 * separate get() call.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyWifiSettingsActivityInjector
    implements MembersInjector {
  /**
   * Assigned true in the static block, which makes every null guard in the constructor a no-op.
   */
  private static final boolean assertionsOff;

  private final Provider<AppPreferences> configProvider;

  private final Provider<PlumeFeatures> sessionProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((LegacyWifiSettingsActivity) instance);
  }

  public LegacyWifiSettingsActivityInjector(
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

  public static MembersInjector<LegacyWifiSettingsActivity> create(
      Provider<AppPreferences> configProvider, Provider<PlumeFeatures> sessionProvider) {
    return new LegacyWifiSettingsActivityInjector(configProvider, sessionProvider);
  }

  public void injectFields(LegacyWifiSettingsActivity instance) {
    // Null is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper receives the providers themselves, not their values, so it makes its own get()
    // calls.
    OnBoardingActivityMembersInjector.injectConfig(instance, configProvider);
    OnBoardingActivityMembersInjector.injectAutoLogin(instance, sessionProvider);
    instance.wifiManager = configProvider.get();
    instance.featureFlags = sessionProvider.get();
  }
}
