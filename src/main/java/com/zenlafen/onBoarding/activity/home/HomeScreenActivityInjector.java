/*
 * Fills a HomeScreenActivity's dependency fields from seven providers fixed at construction. It
 * first goes through the shared onboarding-activity injector, then assigns the activity's own
 * fields directly. create is the factory entry point, and injectMembers only delegates to
 * injectFields, so both paths inject the same way. Each field is filled by calling get() on its
 * provider at injection time, so whether instances are shared depends on each provider's scope.
 */
package com.zenlafen.onBoarding.activity.home;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenActivityInjector implements MembersInjector<HomeScreenActivity> {
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<PlumeFeatures> preferenceProvider;
    private final Provider<CustomerApi> apiProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<CustomerRepository> repositoryProvider;
    private final Provider<PubNubClient> utilProvider;
    private final Provider<SessionManager> authProvider;

    public HomeScreenActivityInjector(Provider<AppPreferences> sessionProvider,
            Provider<PlumeFeatures> preferenceProvider, Provider<CustomerApi> apiProvider,
            Provider<AppDatabase> databaseProvider, Provider<CustomerRepository> repositoryProvider,
            Provider<PubNubClient> utilProvider, Provider<SessionManager> authProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later, on get().
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert preferenceProvider != null;
        this.preferenceProvider = preferenceProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert authProvider != null;
        this.authProvider = authProvider;
    }

    public static MembersInjector<HomeScreenActivity> create(
            Provider<AppPreferences> sessionProvider,
            Provider<PlumeFeatures> preferenceProvider,
            Provider<CustomerApi> apiProvider,
            Provider<AppDatabase> databaseProvider,
            Provider<CustomerRepository> repositoryProvider,
            Provider<PubNubClient> utilProvider,
            Provider<SessionManager> authProvider) {
        return new HomeScreenActivityInjector(sessionProvider, preferenceProvider, apiProvider,
                databaseProvider, repositoryProvider, utilProvider, authProvider);
    }

    @Override
    public void injectMembers(HomeScreenActivity instance) {
        injectFields(instance);
    }

    public void injectFields(HomeScreenActivity instance) {
        // Rejects null up front with a descriptive message, before any provider is asked for an
        // instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before the activity's own fields, and these two calls
        // receive the providers themselves rather than resolved values.
        OnBoardingActivityMembersInjector.injectConfig(instance, sessionProvider);
        OnBoardingActivityMembersInjector.injectAutoLogin(instance, this.preferenceProvider);
        // prefs and navigator draw from the same providers that were passed to the base-class
        // injection above, each through a further get() call.
        instance.prefs = this.sessionProvider.get();
        instance.customerApi = this.apiProvider.get();
        instance.navigator = this.preferenceProvider.get();
        instance.appDatabase = this.databaseProvider.get();
        instance.customerRepository = this.repositoryProvider.get();
        instance.pubNub = this.utilProvider.get();
        instance.sessionManager = this.authProvider.get();
    }
}
