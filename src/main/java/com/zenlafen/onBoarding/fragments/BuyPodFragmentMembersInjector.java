/*
 * Sets BuyPodFragment's buyPodNavigator field from a PlumeFeatures provider, calling the provider
 * on each injection.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyPodFragmentMembersInjector implements MembersInjector<BuyPodFragment> {
    private final Provider<PlumeFeatures> navigatorProvider;

    public BuyPodFragmentMembersInjector(Provider<PlumeFeatures> navigatorProvider) {
        // Checked only when assertions are enabled.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<BuyPodFragment> create(Provider<PlumeFeatures> navigatorProvider) {
        return new BuyPodFragmentMembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(BuyPodFragment instance) {
        if (instance == null) {
            // Null targets are rejected before the provider is consulted.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.buyPodNavigator = navigatorProvider.get();
    }
}
