/*
 * Fills the customerRepository field of an AssignDeviceBottomSheet from a Dagger provider, asking
 * the provider again on each injection.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignDeviceBottomSheetMembersInjector implements MembersInjector<AssignDeviceBottomSheet> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public AssignDeviceBottomSheetMembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider surfaces
        // later, at injection time.
        assert customerRepositoryProvider != null;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    public static MembersInjector<AssignDeviceBottomSheet> create(Provider<CustomerRepository> customerRepositoryProvider) {
        return new AssignDeviceBottomSheetMembersInjector(customerRepositoryProvider);
    }

    @Override
    public void injectMembers(AssignDeviceBottomSheet instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The target field is package-private, so this injector has to stay in the same package as
        // the sheet.
        instance.customerRepository = customerRepositoryProvider.get();
    }
}
