/*
 * Dagger members injector for WifiSettingsActivity. It stores three providers and, on injection,
 * fills the shared base fields through OnBoardingActivityMembersInjector, then sets config from
 * the AppPreferences provider and preferences from the PubNubClient provider. No provider is asked
 * for a value until injectActivity runs.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiSettingsInjector implements MembersInjector<WifiSettingsActivity> {
    private final Provider<AppPreferences> userSessionProvider;
    private final Provider<PlumeFeatures> configProvider;
    private final Provider<PubNubClient> preferencesProvider;
    /**
     * Set to true in the static block, so none of the constructor's null checks throws.
     */
    private static final boolean assertionsDisabled;

    @Override
    public void injectMembers(WifiSettingsActivity instance) {
        this.injectActivity(instance);
    }

    public WifiSettingsInjector(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider, Provider<PubNubClient> preferencesProvider) {
        if (!assertionsDisabled && userSessionProvider == null) {
            throw new AssertionError();
        } else {
            this.userSessionProvider = userSessionProvider;
            if (!assertionsDisabled && configProvider == null) {
                throw new AssertionError();
            } else {
                this.configProvider = configProvider;
                if (assertionsDisabled || preferencesProvider != null) {
                    this.preferencesProvider = preferencesProvider;
                } else {
                    throw new AssertionError();
                }
            }
        }
    }

    public static MembersInjector<WifiSettingsActivity> create(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider, Provider<PubNubClient> preferencesProvider) {
        return new WifiSettingsInjector(userSessionProvider, configProvider, preferencesProvider);
    }

    /**
     * A null activity fails with NullPointerException before any provider is asked. Base-class
     * fields are set before this class's own fields.
     */
    public void injectActivity(WifiSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            OnBoardingActivityMembersInjector.injectConfig(instance, this.userSessionProvider);
            OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.configProvider);
            // Here config receives the AppPreferences value, and preferences on the next line
            // receives the PubNubClient value.
            instance.config = this.userSessionProvider.get();
            instance.preferences = this.preferencesProvider.get();
        }
    }

    static {
        assertionsDisabled = true;
    }
}
