/*
 * Fills DebugSettingsActivity's injected fields from three providers. The shared base-activity
 * fields are set through OnBoardingActivityMembersInjector's config and auto-login helpers, and
 * then the activity's own settingsStore is set. create only wraps the constructor, and
 * injectMembers delegates to injectDebugSettings.
 */
package com.zenlafen.onBoarding.activity.debug;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.UuidPreferences;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugSettingsMembersInjector implements MembersInjector<DebugSettingsActivity> {
   public static MembersInjector<DebugSettingsActivity> create(Provider<AppPreferences> session, Provider<PlumeFeatures> featureFlags, Provider<UuidPreferences> settingsStore) {
      return (MembersInjector)(new DebugSettingsMembersInjector(session, featureFlags, settingsStore));
   }

   public void injectDebugSettings(DebugSettingsActivity instance) {
      // A null activity is rejected with NullPointerException before any provider is queried.
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         OnBoardingActivityMembersInjector.injectConfig((DebugSettingsActivity)instance, this.session);
         OnBoardingActivityMembersInjector.injectAutoLogin((DebugSettingsActivity)instance, this.featureFlags);
         // get() is called on every injection, so the activity receives whatever instance the
         // provider supplies at that moment.
         instance.settingsStore = (UuidPreferences)this.settingsStore.get();
      }
   }

   @Override
   public void injectMembers(DebugSettingsActivity debugSettingsActivity) {
      injectDebugSettings(debugSettingsActivity);
   }

   private final Provider<AppPreferences> session;

   private final Provider<PlumeFeatures> featureFlags;

   private final Provider<UuidPreferences> settingsStore;

   /**
    * Set to true in the static block, so every null check in the constructor is skipped and each
    * provider is stored as passed. A null settingsStore provider would then throw
    * NullPointerException only at its get() call during injection.
    */
   private static final boolean assertionsOff;

   static {
      assertionsOff = true;
   }

   public DebugSettingsMembersInjector(Provider<AppPreferences> session, Provider<PlumeFeatures> featureFlags, Provider<UuidPreferences> settingsStore) {
      if(!assertionsOff && session == null) {
         throw new AssertionError();
      }
      this.session = session;
      if(!assertionsOff && featureFlags == null) {
         throw new AssertionError();
      }
      this.featureFlags = featureFlags;
      if(!assertionsOff && settingsStore == null) {
         throw new AssertionError();
      }
      this.settingsStore = settingsStore;
   }
}
