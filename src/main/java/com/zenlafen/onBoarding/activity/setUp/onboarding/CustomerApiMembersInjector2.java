/*
 * Injects a CustomerApi and an AppPreferences into an AddingNewPodsFragment through Dagger's
 * MembersInjector interface. injectMembers delegates to injectFields, which rejects a null target.
 * It then assigns the fragment's customerApi and session fields, calling each provider once per
 * injection.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerApiMembersInjector2 implements MembersInjector<AddingNewPodsFragment> {

    private static final boolean $assertionsDisabled;
    private final Provider<CustomerApi> customerApiProvider;
    private final Provider<AppPreferences> deviceIdentityProvider;

    @Override
    public void injectMembers(AddingNewPodsFragment podsFragment) {
        injectFields(podsFragment);
    }

    static {
        // Because this flag is set to true, both constructor null checks are skipped. A null
        // provider is therefore kept and only fails at get() time.
        $assertionsDisabled = true;
    }

    public CustomerApiMembersInjector2(Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> deviceIdentityProvider) {
        if (!$assertionsDisabled && customerApiProvider == null) {
            throw new AssertionError();
        }
        this.customerApiProvider = customerApiProvider;
        if (!$assertionsDisabled && deviceIdentityProvider == null) {
            throw new AssertionError();
        }
        this.deviceIdentityProvider = deviceIdentityProvider;
    }

    public static MembersInjector<AddingNewPodsFragment> create(Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> deviceIdentityProvider) {
        return new CustomerApiMembersInjector2(customerApiProvider, deviceIdentityProvider);
    }

    public void injectFields(AddingNewPodsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The AppPreferences instance from deviceIdentityProvider goes into the fragment's field
        // named session.
        instance.customerApi = customerApiProvider.get();
        instance.session = deviceIdentityProvider.get();
    }
}
