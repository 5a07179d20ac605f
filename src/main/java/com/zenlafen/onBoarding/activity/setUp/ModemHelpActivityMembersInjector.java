/*
 * Fills the injectable fields of a ModemHelpActivity from two providers. injectMembers first hands
 * both providers to the static config and auto-login helpers of the common package's
 * OnBoardingActivityMembersInjector, then sets onboardingConfig from the PlumeFeatures provider.
 */
package com.zenlafen.onBoarding.activity.setUp;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModemHelpActivityMembersInjector
        implements MembersInjector<ModemHelpActivity> {
    private final Provider<AppPreferences> onBoardingProvider;
    private final Provider<PlumeFeatures> analyticsProvider;

    public ModemHelpActivityMembersInjector(
            Provider<AppPreferences> onBoardingProvider, Provider<PlumeFeatures> analyticsProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, in injectMembers.
        assert onBoardingProvider != null;
        this.onBoardingProvider = onBoardingProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<ModemHelpActivity> create(
            Provider<AppPreferences> onBoardingProvider, Provider<PlumeFeatures> analyticsProvider) {
        return new com.zenlafen.onBoarding.activity.setUp.ModemHelpActivityMembersInjector(
                onBoardingProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(ModemHelpActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        OnBoardingActivityMembersInjector.injectConfig(instance, onBoardingProvider);
        OnBoardingActivityMembersInjector.injectAutoLogin(instance, analyticsProvider);
        // The PlumeFeatures provider already passed to injectAutoLogin is read again here for this
        // field.
        instance.onboardingConfig = analyticsProvider.get();
    }
}
