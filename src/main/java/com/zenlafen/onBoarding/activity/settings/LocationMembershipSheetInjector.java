/*
 * Fills the three package-private dependency fields of LocationMembershipSheet from Dagger
 * providers. The providers are fixed at construction, either directly or through create. Each
 * injectMembers call invokes get once on every provider, so the sheet receives whatever each
 * provider hands out at that moment.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationMembershipSheetInjector implements MembersInjector<LocationMembershipSheet> {
    private final Provider<CustomerApi> customerApiProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    private static final boolean assertionsOff;

    static {
        // Always true, so none of the constructor's null checks can throw; a null provider is
        // stored and fails only later, when get is called on it.
        assertionsOff = true;
    }

    public LocationMembershipSheetInjector(Provider<CustomerRepository> customerRepositoryProvider,
            Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> sessionProvider) {
        if (!assertionsOff && customerRepositoryProvider == null) {
            throw new AssertionError();
        } else {
            this.customerRepositoryProvider = customerRepositoryProvider;
            if (!assertionsOff && customerApiProvider == null) {
                throw new AssertionError();
            } else {
                this.customerApiProvider = customerApiProvider;
                if (!assertionsOff && sessionProvider == null) {
                    throw new AssertionError();
                } else {
                    this.sessionProvider = sessionProvider;
                }
            }
        }
    }

    public static MembersInjector<LocationMembershipSheet> create(Provider<CustomerRepository> customerRepositoryProvider,
            Provider<CustomerApi> customerApiProvider, Provider<AppPreferences> sessionProvider) {
        return new LocationMembershipSheetInjector(customerRepositoryProvider, customerApiProvider, sessionProvider);
    }

    public void injectFields(LocationMembershipSheet membershipSheet) {
        if (membershipSheet == null) {
            // A null target is rejected up front with a message instead of failing on the first
            // field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field is assigned directly, so in LocationMembershipSheet it must stay visible
            // to this package and not become private.
            membershipSheet.customerRepository = customerRepositoryProvider.get();
            membershipSheet.customerApi = customerApiProvider.get();
            membershipSheet.session = sessionProvider.get();
        }
    }

    @Override
    public void injectMembers(LocationMembershipSheet membershipSheet) {
        // This is Dagger's entry point; it only delegates, so injectFields can also be called
        // directly.
        this.injectFields(membershipSheet);
    }
}
