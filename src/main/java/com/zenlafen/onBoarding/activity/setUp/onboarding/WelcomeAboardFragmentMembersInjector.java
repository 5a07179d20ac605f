/*
 * Injects four dependencies into WelcomeAboardFragment through Dagger's MembersInjector interface:
 * a PlumeFeatures, a CustomerApi, an AppPreferences and a CustomerRepository. injectMembers
 * delegates to injectFields, which rejects a null target and calls each provider once per
 * injection. The fragment reads these fields in onCreateView right after calling inject, so each
 * of them has to be filled before the fragment's view is built.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeAboardFragmentMembersInjector implements MembersInjector<WelcomeAboardFragment> {

    private static final boolean $assertionsDisabled;
    private final Provider<PlumeFeatures> settingsProvider;
    private final Provider<CustomerApi> customerApiProvider;
    private final Provider<AppPreferences> deviceIdentityProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    @Override
    public void injectMembers(WelcomeAboardFragment welcomeAboardFragment) {
        injectFields(welcomeAboardFragment);
    }

    static {
        // Because this flag is set to true, all four constructor null checks are skipped. A null
        // provider is stored and only fails when injectFields calls its get().
        $assertionsDisabled = true;
    }

    public WelcomeAboardFragmentMembersInjector(Provider<PlumeFeatures> settingsProvider, Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> deviceIdentityProvider, Provider<CustomerRepository> customerRepositoryProvider) {
        if (!$assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
        if (!$assertionsDisabled && customerApiProvider == null) {
            throw new AssertionError();
        }
        this.customerApiProvider = customerApiProvider;
        if (!$assertionsDisabled && deviceIdentityProvider == null) {
            throw new AssertionError();
        }
        this.deviceIdentityProvider = deviceIdentityProvider;
        if (!$assertionsDisabled && customerRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    public static MembersInjector<WelcomeAboardFragment> create(Provider<PlumeFeatures> settingsProvider, Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> deviceIdentityProvider, Provider<CustomerRepository> customerRepositoryProvider) {
        return new WelcomeAboardFragmentMembersInjector(settingsProvider, customerApiProvider, deviceIdentityProvider, customerRepositoryProvider);
    }

    public void injectFields(WelcomeAboardFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider and field names differ here: settingsProvider fills wifiStateProvider, and
        // deviceIdentityProvider fills deviceIdentity.
        instance.wifiStateProvider = settingsProvider.get();
        instance.customerApi = customerApiProvider.get();
        instance.deviceIdentity = deviceIdentityProvider.get();
        instance.customerRepository = customerRepositoryProvider.get();
    }
}
