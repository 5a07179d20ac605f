/*
 * Dagger members injector for PodLocateActivity: it stores three providers, and injectMembers
 * passes the AppPreferences and PlumeFeatures providers to the shared onboarding injector for the
 * base-class fields, then sets customerRepository from the third provider.
 */
package com.zenlafen.onBoarding.activity.pod;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodLocateActivityMembersInjector implements MembersInjector<PodLocateActivity> {
    /**
     * Negated desiredAssertionStatus: the constructor's null checks run only when assertions are
     * enabled, so with them off a null provider is kept and fails at get() time in injectMembers.
     */
    private static final boolean assertionsDisabled = !PodLocateActivityMembersInjector.class.desiredAssertionStatus();

    private final Provider<AppPreferences> settingsProvider;

    private final Provider<PlumeFeatures> sessionProvider;

    private final Provider<CustomerRepository> customerRepositoryProvider;

    public PodLocateActivityMembersInjector(Provider<AppPreferences> settingsProvider, Provider<PlumeFeatures> sessionProvider, Provider<CustomerRepository> customerRepositoryProvider) {
        if (!assertionsDisabled && (settingsProvider == null)) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
        if (!assertionsDisabled && (sessionProvider == null)) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsDisabled && (customerRepositoryProvider == null)) {
            throw new AssertionError();
        }
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    public static MembersInjector<PodLocateActivity> create(Provider<AppPreferences> settingsProvider, Provider<PlumeFeatures> sessionProvider, Provider<CustomerRepository> customerRepositoryProvider) {
        return new PodLocateActivityMembersInjector(settingsProvider, sessionProvider, customerRepositoryProvider);
    }

    @Override
    public void injectMembers(PodLocateActivity instance) {
        // A null target throws before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        OnBoardingActivityMembersInjector.injectConfig(instance, this.settingsProvider);
        OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.sessionProvider);
        // customerRepository has package access on the activity, so this injector in the same
        // package assigns it directly; it must be set before loadData calls getNodes.
        instance.customerRepository = customerRepositoryProvider.get();
    }
}
