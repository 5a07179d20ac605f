/*
 * Injects a NetworkModeActivity in two stages. First, the shared OnBoardingActivityMembersInjector
 * helper receives the session and appState providers for the members it handles. Then the
 * activity's own wifiManager and customerApi fields are set from the session and customer API
 * providers, so the same session provider feeds both the helper and wifiManager.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkModeActivityInjector implements MembersInjector<NetworkModeActivity> {
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<PlumeFeatures> appStateProvider;
    private final Provider<CustomerApi> customerApiProvider;

    private static final boolean assertionsOff;

    static {
        // Constant true, so the constructor never checks its providers for null and simply stores
        // them.
        assertionsOff = true;
    }

    public NetworkModeActivityInjector(Provider<AppPreferences> sessionProvider,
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

    public static MembersInjector<NetworkModeActivity> create(Provider<AppPreferences> sessionProvider,
            Provider<PlumeFeatures> appStateProvider,
            Provider<CustomerApi> customerApiProvider) {
        return new NetworkModeActivityInjector(sessionProvider, appStateProvider, customerApiProvider);
    }

    /**
     * Passing null throws a NullPointerException with a message; otherwise the providers are used
     * in a fixed order, the helper first and then the two direct fields.
     */
    public void injectFields(NetworkModeActivity networkModeActivity) {
        if (networkModeActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            OnBoardingActivityMembersInjector.injectConfig(networkModeActivity, sessionProvider);
            OnBoardingActivityMembersInjector.injectAutoLogin(networkModeActivity, appStateProvider);
            // wifiManager receives the AppPreferences value from sessionProvider through its own
            // get call, separate from the helper's, so an unscoped provider may hand the two
            // different instances.
            networkModeActivity.wifiManager = sessionProvider.get();
            networkModeActivity.customerApi = customerApiProvider.get();
        }
    }

    @Override
    public void injectMembers(NetworkModeActivity networkModeActivity) {
        // Dagger calls this; it only forwards to injectFields.
        this.injectFields(networkModeActivity);
    }
}
