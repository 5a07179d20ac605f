/*
 * Fills the dependency fields of an AutoLoginActivity from five Providers that are kept since
 * construction. Callers build the injector through create or the constructor, then call
 * injectMembers once per activity instance. Because the providers are fixed, every injected
 * activity draws from the same sources. Superclass fields are set first through
 * OnBoardingActivityMembersInjector, and then the activity's own fields are assigned directly.
 */
package com.zenlafen.plume.ui.activity;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoLoginMembersInjector implements MembersInjector<AutoLoginActivity> {
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<PlumeFeatures> settingsProvider;
  private final Provider<CustomerApi> customerApiProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;
  private final Provider<SessionManager> navigatorProvider;

  public AutoLoginMembersInjector(
      Provider<AppPreferences> preferencesProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> navigatorProvider) {
    // A Java assert runs only when assertions are enabled. With them off, a null provider is
    // stored here and fails later, when injectMembers calls get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert customerApiProvider != null;
    this.customerApiProvider = customerApiProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AutoLoginActivity> create(
      Provider<AppPreferences> preferencesProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> navigatorProvider) {
    return new AutoLoginMembersInjector(
        preferencesProvider,
        settingsProvider,
        customerApiProvider,
        customerRepositoryProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(AutoLoginActivity instance) {
    // Rejects a null target before any provider is queried, so no dependency is created for a
    // missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    OnBoardingActivityMembersInjector.injectConfig(instance, preferencesProvider);
    OnBoardingActivityMembersInjector.injectAutoLogin(instance, settingsProvider);
    instance.customerApi = customerApiProvider.get();
    instance.customerRepository = customerRepositoryProvider.get();
    // preferencesProvider is read a second time here, after injectConfig already received it.
    // Whether both fields hold one object depends on how that provider is scoped.
    instance.userSession = preferencesProvider.get();
    instance.locationStore = navigatorProvider.get();
  }
}
