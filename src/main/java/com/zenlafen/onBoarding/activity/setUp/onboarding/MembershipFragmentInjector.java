/*
 * Dagger members injector that fills MembershipFragment's repository, preferences and
 * session-manager fields from three providers. create builds it from those providers.
 * injectMembers casts its target and delegates to injectFields, which reads one value from each
 * provider and assigns it straight to the fragment's package-visible fields.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipFragmentInjector implements MembersInjector {
    /**
     * Set to true in the static block, so the constructor's null checks never throw and null
     * providers are stored as given.
     */
    private static final boolean assertionsOff;

    private final Provider<CustomerRepository> repositoryProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<SessionManager> navigatorProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public void injectMembers(Object target) {
        // Any target that is not a MembershipFragment fails here with ClassCastException.
        injectFields((MembershipFragment) target);
    }

    public MembershipFragmentInjector(
        Provider<CustomerRepository> repositoryProvider,
            Provider<AppPreferences> sessionProvider,
        Provider<SessionManager> navigatorProvider) {
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
        if (!assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsOff && navigatorProvider == null) {
            throw new AssertionError();
        }
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<MembershipFragment> create(
        Provider<CustomerRepository> repositoryProvider,
            Provider<AppPreferences> sessionProvider,
        Provider<SessionManager> navigatorProvider) {
        return new MembershipFragmentInjector(repositoryProvider, sessionProvider, navigatorProvider);
    }

    public void injectFields(MembershipFragment mMembersInjectee) {
        // A null fragment is rejected before any provider is asked for a value.
        if (mMembersInjectee == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each provider for every injection, so whether fragments share
        // instances depends on how those providers are scoped.
        mMembersInjectee.customerRepository = repositoryProvider.get();
        mMembersInjectee.session = sessionProvider.get();
        mMembersInjectee.navigator = navigatorProvider.get();
    }
}
