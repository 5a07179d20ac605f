/*
 * Dagger members injector that fills the customerApi field of a FirmwareUpdateAvailableFragment
 * from a provider; create is the factory that builds it.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerApiMembersInjector
        implements
        MembersInjector<FirmwareUpdateAvailableFragment> {
    private static final boolean assertionsDisabled;

    static {
        // Because this is true, the constructor accepts a null provider without throwing.
        assertionsDisabled = true;
    }

    private final Provider<CustomerApi> customerApiProvider;

    public CustomerApiMembersInjector(Provider<CustomerApi> customerApiProvider) {
        if (!assertionsDisabled && customerApiProvider == null) {
            throw new AssertionError();
        }
        this.customerApiProvider = customerApiProvider;
    }

    public static MembersInjector<FirmwareUpdateAvailableFragment> create(
            Provider<CustomerApi> customerApiProvider) {
        return new CustomerApiMembersInjector(customerApiProvider);
    }

    @Override
    public void injectMembers(FirmwareUpdateAvailableFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection, so whether fragments share one
        // CustomerApi depends on how it is bound.
        instance.customerApi = customerApiProvider.get();
    }
}
