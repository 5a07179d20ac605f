/*
 * Injects the values of six providers into a SignInActivity. After a null check, injectMembers
 * passes the AppPreferences and PlumeFeatures providers to the common injector's static config and
 * auto-login helpers. It then assigns session, customerApi, database, customerRepository and
 * locationStore from the other reads. The PlumeFeatures provider is used only by the helper, and
 * no SignInActivity field is set from it directly.
 */
package com.zenlafen.onBoarding.activity.setUp;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivityMembersInjector
        implements MembersInjector<SignInActivity> {
    private final Provider<AppPreferences> onBoardingProvider;
    private final Provider<PlumeFeatures> analyticsProvider;
    private final Provider<CustomerApi> customerApiProvider;
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<SessionManager> signInHelperProvider;

    public SignInActivityMembersInjector(Provider<AppPreferences> onBoardingProvider,
            Provider<PlumeFeatures> analyticsProvider, Provider<CustomerApi> customerApiProvider,
            Provider<AppDatabase> appDatabaseProvider, Provider<CustomerRepository> customerRepositoryProvider,
            Provider<SessionManager> signInHelperProvider) {
        // As with the other injectors, these null checks are active only when assertions are
        // enabled at run time.
        assert onBoardingProvider != null;
        this.onBoardingProvider = onBoardingProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert customerApiProvider != null;
        this.customerApiProvider = customerApiProvider;
        assert appDatabaseProvider != null;
        this.appDatabaseProvider = appDatabaseProvider;
        assert customerRepositoryProvider != null;
        this.customerRepositoryProvider = customerRepositoryProvider;
        assert signInHelperProvider != null;
        this.signInHelperProvider = signInHelperProvider;
    }

    public static MembersInjector<SignInActivity> create(Provider<AppPreferences> onBoardingProvider,
            Provider<PlumeFeatures> analyticsProvider, Provider<CustomerApi> customerApiProvider,
            Provider<AppDatabase> appDatabaseProvider, Provider<CustomerRepository> customerRepositoryProvider,
            Provider<SessionManager> signInHelperProvider) {
        // A static factory with the constructor's parameter order; it adds no checks of its own.
        return new SignInActivityMembersInjector(onBoardingProvider, analyticsProvider, customerApiProvider,
                appDatabaseProvider, customerRepositoryProvider, signInHelperProvider);
    }

    @Override
    public void injectMembers(SignInActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The imported OnBoardingActivityMembersInjector is the common package's class, not the
        // setUp class of that name, which offers no static injectConfig or injectAutoLogin.
        OnBoardingActivityMembersInjector.injectConfig(instance, onBoardingProvider);
        OnBoardingActivityMembersInjector.injectAutoLogin(instance, analyticsProvider);
        // onBoardingProvider is read a second time here for session, after being passed to
        // injectConfig.
        instance.session = onBoardingProvider.get();
        instance.customerApi = customerApiProvider.get();
        instance.database = appDatabaseProvider.get();
        instance.customerRepository = customerRepositoryProvider.get();
        // locationStore gets its value from the SessionManager provider held as
        // signInHelperProvider.
        instance.locationStore = signInHelperProvider.get();
    }
}
