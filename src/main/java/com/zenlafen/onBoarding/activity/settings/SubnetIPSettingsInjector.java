/*
 * Dagger MembersInjector for SubnetIPSettingsActivity. It first fills the base activity's members
 * from the preferences and features providers, then sets the activity's settings store,
 * CustomerApi and AppDatabase. This must run before the activity reads those fields, since each is
 * null until then.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SubnetIPSettingsActivity's base activity members, then its own fields.
 */
public final class SubnetIPSettingsInjector implements MembersInjector<SubnetIPSettingsActivity> {
    /**
     * The providers are kept as given and queried only when injectActivity runs.
     */
    private final Provider<AppPreferences> userSessionProvider;
    private final Provider<PlumeFeatures> configProvider;
    private final Provider<CustomerApi> customerApiProvider;
    private final Provider<AppDatabase> databaseProvider;

    /**
     * This is the MembersInjector entry point, and it forwards straight to injectActivity.
     */
    @Override
    public void injectMembers(SubnetIPSettingsActivity instance) {
        this.injectActivity(instance);
    }

    public SubnetIPSettingsInjector(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider,
                                    Provider<CustomerApi> customerApiProvider, Provider<AppDatabase> databaseProvider) {
        this.userSessionProvider = userSessionProvider;
        this.configProvider = configProvider;
        this.customerApiProvider = customerApiProvider;
        this.databaseProvider = databaseProvider;
    }

    public static MembersInjector<SubnetIPSettingsActivity> create(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider,
                                                                   Provider<CustomerApi> customerApiProvider, Provider<AppDatabase> databaseProvider) {
        return new SubnetIPSettingsInjector(userSessionProvider, configProvider, customerApiProvider, databaseProvider);
    }

    /**
     * A null target throws NullPointerException, and no provider is read in that case.
     */
    public void injectActivity(SubnetIPSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base members come first, with the same provider pairing as the other activity
            // injectors: AppPreferences goes to injectConfig and PlumeFeatures to injectAutoLogin.
            OnBoardingActivityMembersInjector.injectConfig(instance, this.userSessionProvider);
            OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.configProvider);
            // settingsStore gets AppPreferences, customerApi gets CustomerApi and database gets
            // AppDatabase, each from its own get() call.
            instance.settingsStore = this.userSessionProvider.get();
            instance.customerApi = this.customerApiProvider.get();
            instance.database = this.databaseProvider.get();
        }
    }
}
