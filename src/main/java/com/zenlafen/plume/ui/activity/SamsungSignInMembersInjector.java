/*
 * Assigns seven dependencies to a SamsungSignInActivity. The constructor, or the create factory
 * that calls it, keeps one Provider per field. injectMembers then calls get() on each provider and
 * writes the result straight into the activity's field. No superclass injector is called, so only
 * these seven fields are set. Field names differ from provider names: for example,
 * preferencesProvider fills credentials and navigatorProvider fills sessionManager.
 */
package com.zenlafen.plume.ui.activity;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamsungSignInMembersInjector implements MembersInjector<SamsungSignInActivity> {
  private final Provider<CustomerApi> customerApiProvider;
  private final Provider<BaseApi> baseApiProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<PlumeFeatures> settingsProvider;
  private final Provider<AppDatabase> appDatabaseProvider;
  private final Provider<SessionManager> navigatorProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public SamsungSignInMembersInjector(
      Provider<CustomerApi> customerApiProvider,
      Provider<BaseApi> baseApiProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SessionManager> navigatorProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    // These checks apply only when the JVM runs with assertions enabled. Otherwise a null provider
    // is kept and surfaces as a NullPointerException on the first injectMembers call.
    assert customerApiProvider != null;
    this.customerApiProvider = customerApiProvider;
    assert baseApiProvider != null;
    this.baseApiProvider = baseApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert appDatabaseProvider != null;
    this.appDatabaseProvider = appDatabaseProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<SamsungSignInActivity> create(
      Provider<CustomerApi> customerApiProvider,
      Provider<BaseApi> baseApiProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SessionManager> navigatorProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new SamsungSignInMembersInjector(
        customerApiProvider,
        baseApiProvider,
        preferencesProvider,
        settingsProvider,
        appDatabaseProvider,
        navigatorProvider,
        customerRepositoryProvider);
  }

  @Override
  public void injectMembers(SamsungSignInActivity instance) {
    // A null target fails fast with a NullPointerException before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew for each injection, so whether activities share these objects depends
    // on each provider's scope, not on this class.
    instance.customerApi = customerApiProvider.get();
    instance.baseApi = baseApiProvider.get();
    // The AppPreferences from preferencesProvider lands in the field credentials, so match
    // providers to fields by type when renaming either side.
    instance.credentials = preferencesProvider.get();
    instance.settings = settingsProvider.get();
    instance.database = appDatabaseProvider.get();
    instance.sessionManager = navigatorProvider.get();
    instance.customerRepository = customerRepositoryProvider.get();
  }
}
