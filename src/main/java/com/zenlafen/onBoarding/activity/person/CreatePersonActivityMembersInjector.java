/*
 * Dagger members injector for CreatePersonActivity. injectMembers passes the first two providers
 * to OnBoardingActivityMembersInjector's injectConfig and injectAutoLogin, then sets the
 * activity's repository field from the third provider. The static create factory only wraps the
 * constructor.
 */
package com.zenlafen.onBoarding.activity.person;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class CreatePersonActivityMembersInjector implements MembersInjector<CreatePersonActivity> {
  private final Provider<AppPreferences> navigatorProvider;
  private final Provider<PlumeFeatures> trackerProvider;
  private final Provider<CustomerRepository> repositoryProvider;

  public CreatePersonActivityMembersInjector(Provider<AppPreferences> navigatorProvider, Provider<PlumeFeatures> trackerProvider, Provider<CustomerRepository> repositoryProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(CreatePersonActivity instance) {
    // A null activity is rejected before any provider is used, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    OnBoardingActivityMembersInjector.injectConfig(instance, navigatorProvider);
    OnBoardingActivityMembersInjector.injectAutoLogin(instance, trackerProvider);
    // The repository field has package access, so this injector in the same package can assign it
    // directly without a setter.
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<CreatePersonActivity> create(Provider<AppPreferences> navigatorProvider, Provider<PlumeFeatures> trackerProvider, Provider<CustomerRepository> repositoryProvider) {
    return new CreatePersonActivityMembersInjector(navigatorProvider, trackerProvider, repositoryProvider);
  }
}
