/*
 * Populates the fields of an OnBoardingActivity from six providers that the injector holds for its
 * whole lifetime. injectMembers rejects a null instance, runs the common package's config and
 * auto-login helpers, and then pulls one value per provider into the activity's own fields. The
 * AppPreferences and PlumeFeatures providers each serve two targets: a helper call and a direct
 * field.
 */
package com.zenlafen.onBoarding.activity.setUp;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivityMembersInjector
        implements MembersInjector<OnBoardingActivity> {
    private final Provider<AppPreferences> onBoardingProvider;
    private final Provider<PlumeFeatures> analyticsProvider;
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<PubNubClient> utilsProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<CustomerApi> customerApiProvider;

    public OnBoardingActivityMembersInjector(Provider<AppPreferences> onBoardingProvider,
            Provider<PlumeFeatures> analyticsProvider, Provider<AppDatabase> appDatabaseProvider,
            Provider<PubNubClient> utilsProvider, Provider<CustomerRepository> customerRepositoryProvider,
            Provider<CustomerApi> customerApiProvider) {
        // These asserts are checked only with assertions enabled; without them a null provider is
        // kept and surfaces as a NullPointerException on its first get().
        assert onBoardingProvider != null;
        this.onBoardingProvider = onBoardingProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert appDatabaseProvider != null;
        this.appDatabaseProvider = appDatabaseProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert customerRepositoryProvider != null;
        this.customerRepositoryProvider = customerRepositoryProvider;
        assert customerApiProvider != null;
        this.customerApiProvider = customerApiProvider;
    }

    public static MembersInjector<OnBoardingActivity> create(Provider<AppPreferences> onBoardingProvider,
            Provider<PlumeFeatures> analyticsProvider, Provider<AppDatabase> appDatabaseProvider,
            Provider<PubNubClient> utilsProvider, Provider<CustomerRepository> customerRepositoryProvider,
            Provider<CustomerApi> customerApiProvider) {
        // create only forwards to the constructor in the same parameter order, so both paths give
        // an identical injector.
        return new OnBoardingActivityMembersInjector(onBoardingProvider, analyticsProvider, appDatabaseProvider,
                utilsProvider, customerRepositoryProvider, customerApiProvider);
    }

    @Override
    public void injectMembers(OnBoardingActivity instance) {
        // The null check comes before any provider is read, so a null instance causes no provider
        // calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The common helpers are named in full because this class has the same simple name, which
        // would otherwise resolve to itself. They run before the activity's own fields are
        // assigned.
        com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector.injectConfig(instance, onBoardingProvider);
        com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector.injectAutoLogin(instance, analyticsProvider);
        // Each get() is called at injection time, once per field, in this fixed order;
        // featureFlags and session come from the same providers already given to the helpers
        // above.
        instance.database = appDatabaseProvider.get();
        instance.featureFlags = analyticsProvider.get();
        instance.topologyRegistry = utilsProvider.get();
        instance.session = onBoardingProvider.get();
        instance.customerRepository = customerRepositoryProvider.get();
        instance.customerApi = customerApiProvider.get();
    }
}
