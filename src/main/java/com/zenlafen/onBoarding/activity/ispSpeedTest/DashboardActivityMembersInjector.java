/*
 * Fills a DashboardActivity's injected fields from four providers captured at construction.
 * injectMembers hands off to injectDashboardActivity, which first runs the
 * OnBoardingActivityMembersInjector static injections for config and auto-login, then sets
 * customerRepository, settings and preferences from get() calls. The AppPreferences provider feeds
 * both the config injection and the settings field.
 */
package com.zenlafen.onBoarding.activity.ispSpeedTest;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivityMembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<AppPreferences> onBoardingProvider;

  private final Provider<PlumeFeatures> appSettingsProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<PubNubClient> userPreferencesProvider;

  public DashboardActivityMembersInjector(
      Provider<AppPreferences> onBoardingProvider,
      Provider<PlumeFeatures> appSettingsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PubNubClient> userPreferencesProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at its first get().
    assert onBoardingProvider != null;
    this.onBoardingProvider = onBoardingProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Static factory with the same effect as the constructor, for callers that want a
   * MembersInjector reference.
   */
  public static MembersInjector<DashboardActivity> create(
      Provider<AppPreferences> onBoardingProvider,
      Provider<PlumeFeatures> appSettingsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PubNubClient> userPreferencesProvider) {
    return new DashboardActivityMembersInjector(
        onBoardingProvider,
        appSettingsProvider,
        customerRepositoryProvider,
        userPreferencesProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    injectDashboardActivity(instance);
  }

  public void injectDashboardActivity(DashboardActivity instance) {
    // A null activity is rejected before any field is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent activity's fields are filled before this class's own three, using the same
    // AppPreferences provider that later supplies settings.
    OnBoardingActivityMembersInjector.injectConfig(instance, onBoardingProvider);
    OnBoardingActivityMembersInjector.injectAutoLogin(instance, appSettingsProvider);
    instance.customerRepository = customerRepositoryProvider.get();
    // A second get() on this provider; whether it yields the instance passed to injectConfig
    // depends on how the provider is scoped.
    instance.settings = onBoardingProvider.get();
    instance.preferences = userPreferencesProvider.get();
  }
}
