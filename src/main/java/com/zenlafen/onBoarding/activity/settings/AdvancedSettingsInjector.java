/*
 * Dagger members injector for AdvancedSettingsActivity with two providers, which are stored on
 * construction and asked for values only at injection time. Injection fills the shared base fields
 * through OnBoardingActivityMembersInjector, then sets session from the AppPreferences provider.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedSettingsInjector implements MembersInjector<AdvancedSettingsActivity> {
    private final Provider<AppPreferences> userSessionProvider;
    private final Provider<PlumeFeatures> configProvider;
    /**
     * Fixed to true by the static block, so the constructor's null checks never throw.
     */
    private static final boolean assertionsDisabled;

    @Override
    public void injectMembers(AdvancedSettingsActivity instance) {
        this.injectActivity(instance);
    }

    public AdvancedSettingsInjector(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider) {
        if (!assertionsDisabled && userSessionProvider == null) {
            throw new AssertionError();
        } else {
            this.userSessionProvider = userSessionProvider;
            if (assertionsDisabled || configProvider != null) {
                this.configProvider = configProvider;
            } else {
                throw new AssertionError();
            }
        }
    }

    public static MembersInjector<AdvancedSettingsActivity> create(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider) {
        return new AdvancedSettingsInjector(userSessionProvider, configProvider);
    }

    /**
     * Rejects a null activity with NullPointerException before touching any provider. The
     * AppPreferences provider is handed to injectConfig and is also asked directly for session.
     */
    public void injectActivity(AdvancedSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            OnBoardingActivityMembersInjector.injectConfig(instance, this.userSessionProvider);
            OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.configProvider);
            instance.session = this.userSessionProvider.get();
        }
    }

    static {
        assertionsDisabled = true;
    }
}
