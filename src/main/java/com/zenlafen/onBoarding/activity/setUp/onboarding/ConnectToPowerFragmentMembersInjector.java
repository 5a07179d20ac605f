/*
 * Injects the PlumeFeatures instance into ConnectToPowerFragment.setupSettings through Dagger's
 * MembersInjector interface. injectMembers delegates to injectFields, which rejects a null target
 * and calls the provider once for each injection.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectToPowerFragmentMembersInjector implements MembersInjector<ConnectToPowerFragment> {

    private static final boolean $assertionsDisabled;
    private final Provider<PlumeFeatures> settingsProvider;

    @Override
    public void injectMembers(ConnectToPowerFragment connectToPowerFragment) {
        injectFields(connectToPowerFragment);
    }

    static {
        // Because this flag is set to true, the constructor's null check is skipped. A null
        // provider is therefore stored and would only fail when injectFields calls get().
        $assertionsDisabled = true;
    }

    public ConnectToPowerFragmentMembersInjector(Provider<PlumeFeatures> settingsProvider) {
        if (!$assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<ConnectToPowerFragment> create(Provider<PlumeFeatures> settingsProvider) {
        return new ConnectToPowerFragmentMembersInjector(settingsProvider);
    }

    public void injectFields(ConnectToPowerFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupSettings = settingsProvider.get();
    }
}
