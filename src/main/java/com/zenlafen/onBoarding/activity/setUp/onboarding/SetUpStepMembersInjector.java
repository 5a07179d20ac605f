/*
 * Dagger members injector for SetUpStepFragment: it holds one provider per injected field and
 * copies a value from each into the fragment when injectMembers is called. create is a static
 * factory that takes the same arguments as the constructor.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetUpStepMembersInjector implements MembersInjector<SetUpStepFragment> {
  private final Provider<AppPreferences> setupInfoProvider;

  private final Provider<CustomerApi> customerApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<PlumeFeatures> userSettingsProvider;

  public SetUpStepMembersInjector(
      Provider<AppPreferences> setupInfoProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<PlumeFeatures> userSettingsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in injectMembers.
    assert setupInfoProvider != null;
    this.setupInfoProvider = setupInfoProvider;
    assert customerApiProvider != null;
    this.customerApiProvider = customerApiProvider;
    assert appDatabaseProvider != null;
    this.appDatabaseProvider = appDatabaseProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
  }

  public static MembersInjector<SetUpStepFragment> create(
      Provider<AppPreferences> setupInfoProvider,
      Provider<CustomerApi> customerApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<PlumeFeatures> userSettingsProvider) {
    return new SetUpStepMembersInjector(
        setupInfoProvider, customerApiProvider, appDatabaseProvider, userSettingsProvider);
  }

  @Override
  public void injectMembers(SetUpStepFragment instance) {
    // A null target fails fast with a descriptive NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the fragment gets shared or new objects
    // depends on how the providers are bound.
    instance.setupInfo = setupInfoProvider.get();
    instance.customerApi = customerApiProvider.get();
    instance.appDatabase = appDatabaseProvider.get();
    instance.userSettings = userSettingsProvider.get();
  }
}
