/*
 * Dagger members injector for AccountActivity, holding four providers that the constructor and
 * create only store. On injection it first fills the shared base fields through
 * OnBoardingActivityMembersInjector, then sets the activity's customerRepository, session and
 * authHelper fields. No provider is asked for a value until injectActivity runs. The
 * AppPreferences provider feeds both the base config injection and the session field.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivityInjector implements MembersInjector<AccountActivity> {
    private final Provider<AppPreferences> userSessionProvider;
    private final Provider<PlumeFeatures> configProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<SessionManager> locationRouterProvider;
    /**
     * Set to true in the static block below, so each null check in the constructor short-circuits
     * and every provider is stored as given.
     */
    private static final boolean assertionsDisabled;

    @Override
    public void injectMembers(AccountActivity instance) {
        this.injectActivity(instance);
    }

    public AccountActivityInjector(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<SessionManager> locationRouterProvider) {
        if (!assertionsDisabled && userSessionProvider == null) {
            throw new AssertionError();
        } else {
            this.userSessionProvider = userSessionProvider;
            if (!assertionsDisabled && configProvider == null) {
                throw new AssertionError();
            } else {
                this.configProvider = configProvider;
                if (!assertionsDisabled && customerRepositoryProvider == null) {
                    throw new AssertionError();
                } else {
                    this.customerRepositoryProvider = customerRepositoryProvider;
                    if (assertionsDisabled || locationRouterProvider != null) {
                        this.locationRouterProvider = locationRouterProvider;
                    } else {
                        throw new AssertionError();
                    }
                }
            }
        }
    }

    public static MembersInjector<AccountActivity> create(Provider<AppPreferences> userSessionProvider, Provider<PlumeFeatures> configProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<SessionManager> locationRouterProvider) {
        return new AccountActivityInjector(userSessionProvider, configProvider, customerRepositoryProvider, locationRouterProvider);
    }

    /**
     * A null activity fails with NullPointerException before any provider is asked. Base-class
     * fields are set first, then this class's own fields.
     */
    public void injectActivity(AccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The pairing matters: the AppPreferences provider goes to injectConfig and the
            // PlumeFeatures provider goes to injectAutoLogin.
            OnBoardingActivityMembersInjector.injectConfig(instance, this.userSessionProvider);
            OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.configProvider);
            instance.customerRepository = this.customerRepositoryProvider.get();
            instance.session = this.userSessionProvider.get();
            // The SessionManager provider, kept as locationRouterProvider, fills authHelper.
            instance.authHelper = this.locationRouterProvider.get();
        }
    }

    static {
        assertionsDisabled = true;
    }
}
