/*
 * Fills DeviceDetailsActivity's injected fields from five providers. injectDeviceDetails first
 * passes the session and featureFlags providers to the shared OnBoardingActivityMembersInjector
 * helpers. It then assigns session, featureFlags, customerApi, customerRepository and cache
 * directly on the activity, so the first two providers serve both the base-class fields and the
 * subclass fields. create and the constructor only store the providers, and injectMembers is the
 * entry point that delegates to injectDeviceDetails.
 */
package com.zenlafen.onBoarding.activity.device;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailsMembersInjector implements MembersInjector<DeviceDetailsActivity> {
   public static MembersInjector<DeviceDetailsActivity> create(Provider<AppPreferences> session, Provider<PlumeFeatures> featureFlags, Provider<CustomerApi> customerApi, Provider<CustomerRepository> customerRepository, Provider<PubNubClient> cache) {
      return (MembersInjector)(new DeviceDetailsMembersInjector(session, featureFlags, customerApi, customerRepository, cache));
   }

   public void injectDeviceDetails(DeviceDetailsActivity instance) {
      // A null activity throws NullPointerException before any provider's get() is called, so no
      // field is left partly set.
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         OnBoardingActivityMembersInjector.injectConfig((DeviceDetailsActivity)instance, this.session);
         OnBoardingActivityMembersInjector.injectAutoLogin((DeviceDetailsActivity)instance, this.featureFlags);
         // These get() calls are separate from the ones the helpers above make with the same
         // session and featureFlags providers.
         instance.session = (AppPreferences)this.session.get();
         instance.featureFlags = (PlumeFeatures)this.featureFlags.get();
         instance.customerApi = (CustomerApi)this.customerApi.get();
         instance.customerRepository = (CustomerRepository)this.customerRepository.get();
         instance.cache = (PubNubClient)this.cache.get();
      }
   }

   @Override
   public void injectMembers(DeviceDetailsActivity deviceDetailsActivity) {
      injectDeviceDetails(deviceDetailsActivity);
   }

   private final Provider<AppPreferences> session;

   private final Provider<PlumeFeatures> featureFlags;

   private final Provider<CustomerApi> customerApi;

   private final Provider<CustomerRepository> customerRepository;

   private final Provider<PubNubClient> cache;

   /**
    * Always true after the static block, so the constructor's null checks never throw and each
    * provider is stored exactly as passed.
    */
   private static final boolean assertionsOff;

   static {
      assertionsOff = true;
   }

   /**
    * Each final field is set once, in parameter order, and never reassigned.
    */
   public DeviceDetailsMembersInjector(Provider<AppPreferences> session, Provider<PlumeFeatures> featureFlags, Provider<CustomerApi> customerApi, Provider<CustomerRepository> customerRepository, Provider<PubNubClient> cache) {
      if(!assertionsOff && session == null) {
         throw new AssertionError();
      }
      this.session = session;
      if(!assertionsOff && featureFlags == null) {
         throw new AssertionError();
      }
      this.featureFlags = featureFlags;
      if(!assertionsOff && customerApi == null) {
         throw new AssertionError();
      }
      this.customerApi = customerApi;
      if(!assertionsOff && customerRepository == null) {
         throw new AssertionError();
      }
      this.customerRepository = customerRepository;
      if(!assertionsOff && cache == null) {
         throw new AssertionError();
      }
      this.cache = cache;
   }
}
