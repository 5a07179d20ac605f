/*
 * Dagger members injector for DeviceSpeedTestActivity. It holds three providers, and injectMembers
 * first runs the base activity's two injections and then sets the activity's customerRepository
 * and animationHelper fields.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSpeedTestActivityMembersInjector implements MembersInjector<DeviceSpeedTestActivity> {
    private final Provider<AppPreferences> fadeHelperProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<PlumeFeatures> plumeFeaturesProvider;

    /**
     * Parameter order is AppPreferences, the second provider, then CustomerRepository; create
     * passes them in the same order. The asserts run only when JVM assertions are enabled.
     */
    public DeviceSpeedTestActivityMembersInjector(Provider<AppPreferences> fadeHelperProvider,
                                                  Provider<PlumeFeatures> plumeFeaturesProvider,
                                                  Provider<CustomerRepository> customerRepositoryProvider) {
        assert fadeHelperProvider != null;
        this.fadeHelperProvider = fadeHelperProvider;
        assert plumeFeaturesProvider != null;
        this.plumeFeaturesProvider = plumeFeaturesProvider;
        assert customerRepositoryProvider != null;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    public static MembersInjector<DeviceSpeedTestActivity> create(Provider<AppPreferences> fadeHelperProvider,
                                                                  Provider<PlumeFeatures> plumeFeaturesProvider,
                                                                  Provider<CustomerRepository> customerRepositoryProvider) {
        return new DeviceSpeedTestActivityMembersInjector(fadeHelperProvider, plumeFeaturesProvider, customerRepositoryProvider);
    }

    @Override
    public void injectMembers(DeviceSpeedTestActivity instance) {
        // A null instance throws a NullPointerException immediately instead of failing partway
        // through.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The AppPreferences provider is used twice, for the base configuration and for
        // animationHelper. get() is called separately each time, so whether both receive one
        // instance depends on the provider's scope.
        OnBoardingActivityMembersInjector.injectConfig(instance, fadeHelperProvider);
        OnBoardingActivityMembersInjector.injectAutoLogin(instance, plumeFeaturesProvider);
        instance.customerRepository = customerRepositoryProvider.get();
        instance.animationHelper = fadeHelperProvider.get();
    }
}
