/*
 * Dagger MembersInjector for PodSettingsActivity. It holds four providers, passes two of them to
 * the shared base-activity injector and then sets the activity's four own fields from one provider
 * each. Injection must happen before the activity uses any of these fields.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PodSettingsActivity's base activity members, then its own fields.
 */
public final class PodSettingsInjector implements MembersInjector<PodSettingsActivity> {
    /**
     * Each provider is stored as given, and get() is called on it only at injection time.
     */
    private final Provider<AppPreferences> userSessionProvider;
    private final Provider<PlumeFeatures> configProvider;
    private final Provider<PubNubClient> pubNubClientProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    /**
     * injectMembers only delegates, so the null check and the order of assignments live in
     * injectActivity.
     */
    @Override
    public void injectMembers(PodSettingsActivity instance) {
        this.injectActivity(instance);
    }

    public PodSettingsInjector(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider,
                               Provider<PubNubClient> pubNubClientProvider, Provider<CustomerRepository> customerRepositoryProvider) {
        this.userSessionProvider = userSessionProvider;
        this.configProvider = configProvider;
        this.pubNubClientProvider = pubNubClientProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    public static MembersInjector<PodSettingsActivity> create(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider,
                                                              Provider<PubNubClient> pubNubClientProvider, Provider<CustomerRepository> customerRepositoryProvider) {
        return new PodSettingsInjector(userSessionProvider, configProvider, pubNubClientProvider, customerRepositoryProvider);
    }

    /**
     * A null activity is rejected with NullPointerException before any provider is touched.
     */
    public void injectActivity(PodSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base members are filled first: injectConfig receives the AppPreferences provider
            // and injectAutoLogin the PlumeFeatures provider, as written here.
            OnBoardingActivityMembersInjector.injectConfig(instance, this.userSessionProvider);
            OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.configProvider);
            // The activity's own fields map as follows: podFlow from PlumeFeatures, settings from
            // AppPreferences, customerRepository from CustomerRepository, and topologyStore from
            // PubNubClient.
            instance.podFlow = this.configProvider.get();
            instance.settings = this.userSessionProvider.get();
            instance.customerRepository = this.customerRepositoryProvider.get();
            instance.topologyStore = this.pubNubClientProvider.get();
        }
    }
}
