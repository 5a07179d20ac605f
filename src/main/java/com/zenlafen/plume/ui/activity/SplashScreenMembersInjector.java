/*
 * Supplies seven dependencies to a SplashScreenActivity. The create factory forwards its arguments
 * to the constructor, which stores one Provider per dependency. injectMembers then pulls a value
 * from each provider and assigns it to the matching activity field. No superclass injector is
 * called, so only these seven fields are filled, with a new get() call for each activity injected.
 */
package com.zenlafen.plume.ui.activity;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.UuidPreferences;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenMembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<UuidPreferences> sessionProvider;
  private final Provider<CustomerApi> customerApiProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;
  private final Provider<BaseApi> baseApiProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<SessionManager> navigatorProvider;
  private final Provider<PlumeFeatures> settingsProvider;

  public SplashScreenMembersInjector(
      Provider<UuidPreferences> sessionProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BaseApi> baseApiProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SessionManager> navigatorProvider,
      Provider<PlumeFeatures> settingsProvider) {
    // Assertions run only when enabled on the JVM. With them off, a null provider is accepted here
    // and throws only when injectMembers calls get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert customerApiProvider != null;
    this.customerApiProvider = customerApiProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
    assert baseApiProvider != null;
    this.baseApiProvider = baseApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<UuidPreferences> sessionProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BaseApi> baseApiProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SessionManager> navigatorProvider,
      Provider<PlumeFeatures> settingsProvider) {
    // Arguments are forwarded one to one in constructor parameter order. Each parameter has a
    // distinct type, so a misordered call would not compile.
    return new SplashScreenMembersInjector(
        sessionProvider,
        customerApiProvider,
        customerRepositoryProvider,
        baseApiProvider,
        preferencesProvider,
        navigatorProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Throws before touching any provider, so a null target causes no dependency lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sessionProvider, of type UuidPreferences, fills debugFlags. Further down,
    // preferencesProvider fills sessionStore and navigatorProvider fills sessionManager, so match
    // providers to fields by type, not by name.
    instance.debugFlags = sessionProvider.get();
    instance.customerApi = customerApiProvider.get();
    instance.customerRepository = customerRepositoryProvider.get();
    instance.baseApi = baseApiProvider.get();
    instance.sessionStore = preferencesProvider.get();
    instance.sessionManager = navigatorProvider.get();
    instance.settings = settingsProvider.get();
  }
}
