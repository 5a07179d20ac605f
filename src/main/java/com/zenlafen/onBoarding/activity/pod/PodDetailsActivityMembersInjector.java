/*
 * Dagger members injector that fills a PodDetailsActivity's injected fields from five providers.
 * injectMembers first hands the AppPreferences and PlumeFeatures providers to the shared
 * onboarding injector for the base-class fields, then calls get() on every provider and assigns
 * the results to this activity's own fields. create and the constructor only store the providers,
 * so nothing is requested from them until injectMembers runs.
 */
package com.zenlafen.onBoarding.activity.pod;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.util.WifiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodDetailsActivityMembersInjector implements MembersInjector<PodDetailsActivity> {
    /**
     * Holds the negation of desiredAssertionStatus, so the constructor's null checks run only when
     * assertions are enabled for this class; otherwise a null provider is stored and fails with a
     * NullPointerException once injectMembers calls get() on it.
     */
    private static final boolean assertionsDisabled = !PodDetailsActivityMembersInjector.class.desiredAssertionStatus();

    private final Provider<AppPreferences> settingsProvider;

    private final Provider<PlumeFeatures> sessionProvider;

    private final Provider<CustomerRepository> customerRepositoryProvider;

    /**
     * Supplies a WifiUtils, which injectMembers assigns to resourceHelper.
     */
    private final Provider<WifiUtils> deviceSorterProvider;

    /**
     * Supplies a PubNubClient, which injectMembers assigns to alertStore.
     */
    private final Provider<PubNubClient> appTrackerProvider;

    public PodDetailsActivityMembersInjector(Provider<AppPreferences> settingsProvider, Provider<PlumeFeatures> sessionProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<WifiUtils> deviceSorterProvider, Provider<PubNubClient> appTrackerProvider) {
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
        if (!assertionsDisabled && (deviceSorterProvider == null)) {
            throw new AssertionError();
        }
        this.deviceSorterProvider = deviceSorterProvider;
        if (!assertionsDisabled && (appTrackerProvider == null)) {
            throw new AssertionError();
        }
        this.appTrackerProvider = appTrackerProvider;
    }

    public static MembersInjector<PodDetailsActivity> create(Provider<AppPreferences> settingsProvider, Provider<PlumeFeatures> sessionProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<WifiUtils> deviceSorterProvider, Provider<PubNubClient> appTrackerProvider) {
        return new PodDetailsActivityMembersInjector(settingsProvider, sessionProvider, customerRepositoryProvider, deviceSorterProvider, appTrackerProvider);
    }

    @Override
    public void injectMembers(PodDetailsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The same settings and session providers are asked again below for setupState and
        // featureFlags; each get() is a separate call, so whether those fields share an instance
        // with the base-class fields depends on the provider's scope.
        OnBoardingActivityMembersInjector.injectConfig(instance, this.settingsProvider);
        OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.sessionProvider);
        instance.setupState = settingsProvider.get();
        instance.featureFlags = sessionProvider.get();
        instance.customerRepository = customerRepositoryProvider.get();
        instance.resourceHelper = deviceSorterProvider.get();
        instance.alertStore = appTrackerProvider.get();
    }
}
