/*
 * Dagger members injector that fills the two @Inject fields of OnBoardingActivity2 from providers.
 * injectMembers sets both fields and rejects a null instance, while the two static helpers each
 * set one field without that check. Each assignment asks its provider anew, so whether instances
 * are shared depends on the provider's scope.
 */
package com.zenlafen.onBoarding.activity.common;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivityMembersInjector
    implements MembersInjector<OnBoardingActivity2> {
  private final Provider<AppPreferences> configProvider;

  private final Provider<PlumeFeatures> autoLoginProvider;

  public OnBoardingActivityMembersInjector(
      Provider<AppPreferences> configProvider, Provider<PlumeFeatures> autoLoginProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null providers are stored
    // and fail later on get().
    assert configProvider != null;
    this.configProvider = configProvider;
    assert autoLoginProvider != null;
    this.autoLoginProvider = autoLoginProvider;
  }

  public static MembersInjector<OnBoardingActivity2> create(
      Provider<AppPreferences> configProvider, Provider<PlumeFeatures> autoLoginProvider) {
    return new OnBoardingActivityMembersInjector(configProvider, autoLoginProvider);
  }

  @Override public void injectMembers(OnBoardingActivity2 instance) {
    // Fails early with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionHelper = configProvider.get();
    instance.autoLoginHelper = autoLoginProvider.get();
  }

  /**
   * Sets only sessionHelper and, unlike injectMembers, does not check the instance for null.
   */
  public static void injectConfig(
      OnBoardingActivity2 instance, Provider<AppPreferences> configProvider) {
    instance.sessionHelper = configProvider.get();
  }

  public static void injectAutoLogin(
      OnBoardingActivity2 instance, Provider<PlumeFeatures> autoLoginProvider) {
    instance.autoLoginHelper = autoLoginProvider.get();
  }
}
