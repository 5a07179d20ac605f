/*
 * Performs member injection for PasswordActivity in two stages. Shared members go through
 * OnBoardingActivityMembersInjector with the session and appState providers. Then the activity's
 * settings and customerApi fields are assigned from sessionProvider and customerApiProvider. The
 * layout matches NetworkModeActivityInjector, differing only in the target type and field names.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordActivityInjector implements MembersInjector<PasswordActivity> {
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<PlumeFeatures> appStateProvider;
    private final Provider<CustomerApi> customerApiProvider;

    private static final boolean assertionsOff;

    static {
        // Fixed to true, which turns every null check in the constructor into a no-op.
        assertionsOff = true;
    }

    public PasswordActivityInjector(Provider<AppPreferences> sessionProvider,
            Provider<PlumeFeatures> appStateProvider,
            Provider<CustomerApi> customerApiProvider) {
        if (!assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        } else {
            this.sessionProvider = sessionProvider;
            if (!assertionsOff && appStateProvider == null) {
                throw new AssertionError();
            } else {
                this.appStateProvider = appStateProvider;
                if (!assertionsOff && customerApiProvider == null) {
                    throw new AssertionError();
                } else {
                    this.customerApiProvider = customerApiProvider;
                }
            }
        }
    }

    public static MembersInjector<PasswordActivity> create(Provider<AppPreferences> sessionProvider,
            Provider<PlumeFeatures> appStateProvider,
            Provider<CustomerApi> customerApiProvider) {
        return new PasswordActivityInjector(sessionProvider, appStateProvider, customerApiProvider);
    }

    public void injectFields(PasswordActivity passwordActivity) {
        // A null target fails fast with a described NullPointerException before any provider is
        // used.
        if (passwordActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            OnBoardingActivityMembersInjector.injectConfig(passwordActivity, sessionProvider);
            OnBoardingActivityMembersInjector.injectAutoLogin(passwordActivity, appStateProvider);
            // The settings field takes the AppPreferences from sessionProvider through a get call
            // separate from the helper's, so an unscoped binding can yield a second instance.
            passwordActivity.settings = sessionProvider.get();
            passwordActivity.customerApi = customerApiProvider.get();
        }
    }

    @Override
    public void injectMembers(PasswordActivity passwordActivity) {
        // Delegates so the field logic can also be reused through injectFields.
        this.injectFields(passwordActivity);
    }
}
