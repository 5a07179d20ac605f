/*
 * Fills the two injected fields of PostBoardingFragment from Providers: config from the
 * PlumeFeatures provider and session from the AppPreferences provider. injectMembers simply
 * delegates to injectFields.
 */
package com.zenlafen.onBoarding.activity.home;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostBoardingFragmentInjector implements MembersInjector<PostBoardingFragment> {
  private final Provider<PlumeFeatures> settingsProvider;

  private final Provider<AppPreferences> sessionProvider;

  @Override
  public void injectMembers(PostBoardingFragment instance) {
    injectFields(instance);
  }

  public PostBoardingFragmentInjector(
      Provider<PlumeFeatures> settingsProvider, Provider<AppPreferences> sessionProvider) {
    // Java assertions are checked only when enabled at runtime. Otherwise a null provider is
    // stored and fails later, when injectFields calls get().
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PostBoardingFragment> create(
      Provider<PlumeFeatures> settingsProvider, Provider<AppPreferences> sessionProvider) {
    return new PostBoardingFragmentInjector(settingsProvider, sessionProvider);
  }

  public void injectFields(PostBoardingFragment instance) {
    // Rejects a null target explicitly, whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection; whether each call returns a new object depends on how the
    // provider is scoped.
    instance.config = settingsProvider.get();
    instance.session = sessionProvider.get();
  }
}
