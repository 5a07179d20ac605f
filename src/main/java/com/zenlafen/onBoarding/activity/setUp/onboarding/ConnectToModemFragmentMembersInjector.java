/*
 * Injects the PlumeFeatures instance into ConnectToModemFragment.setupSettings through Dagger's
 * MembersInjector interface. injectMembers delegates to injectFields, which rejects a null target
 * and calls the provider once for each injection.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectToModemFragmentMembersInjector implements MembersInjector<ConnectToModemFragment> {

    private static final boolean $assertionsDisabled;
    private final Provider<PlumeFeatures> settingsProvider;

    @Override
    public void injectMembers(ConnectToModemFragment connectToModemFragment) {
        injectFields(connectToModemFragment);
    }

    static {
        // Because this flag is set to true, the constructor's null check is skipped. A null
        // provider is therefore stored and would only fail when injectFields calls get().
        $assertionsDisabled = true;
    }

    public ConnectToModemFragmentMembersInjector(Provider<PlumeFeatures> settingsProvider) {
        if (!$assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<ConnectToModemFragment> create(Provider<PlumeFeatures> settingsProvider) {
        return new ConnectToModemFragmentMembersInjector(settingsProvider);
    }

    public void injectFields(ConnectToModemFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupSettings = settingsProvider.get();
    }
}
