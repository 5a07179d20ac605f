/*
 * Fills TopologyActivity's injected fields from four Providers. Two fields are set through the
 * shared OnBoardingActivityMembersInjector helpers, and the remaining three are assigned directly:
 * session, customerRepository and authHandler. The constructor and create take the providers in
 * one fixed order. injectMembers delegates to injectFields, which refuses a null target before
 * touching any provider.
 */
package com.zenlafen.onBoarding.activity.home;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopologyActivityInjector implements MembersInjector<TopologyActivity> {
  private final Provider<AppPreferences> sessionProvider;

  private final Provider<PlumeFeatures> settingsProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> serviceProvider;

  @Override
  public void injectMembers(TopologyActivity instance) {
    injectFields(instance);
  }

  public TopologyActivityInjector(
      Provider<AppPreferences> sessionProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> serviceProvider) {
    // These asserts run only with Java assertions enabled. Otherwise a null provider is accepted
    // here and only fails when injectFields calls get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TopologyActivity> create(
      Provider<AppPreferences> sessionProvider,
      Provider<PlumeFeatures> settingsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> serviceProvider) {
    return new TopologyActivityInjector(
        sessionProvider, settingsProvider, customerRepositoryProvider, serviceProvider);
  }

  public void injectFields(TopologyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // injectConfig receives the AppPreferences provider and injectAutoLogin the PlumeFeatures
    // provider. Each helper is handed the Provider itself, not a value already fetched.
    OnBoardingActivityMembersInjector.injectConfig(instance, sessionProvider);
    OnBoardingActivityMembersInjector.injectAutoLogin(instance, settingsProvider);
    // Calls get() on the same AppPreferences provider again, separately from the call handed to
    // injectConfig.
    instance.session = sessionProvider.get();
    instance.customerRepository = customerRepositoryProvider.get();
    // The SessionManager provider fills authHandler.
    instance.authHandler = serviceProvider.get();
  }
}
