/*
 * Supplies PlumeFeatures objects through Dagger's Factory interface. Each get asks the preferences
 * provider for an AppPreferences and passes it to AppModule.provideAccountStore, which builds a
 * new PlumeFeatures on every call.
 */
package com.zenlafen.onBoarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountStoreProviderFactory implements Factory<PlumeFeatures> {
  private static final boolean assertionsOff;

  private final AppModule module;
  private final Provider<AppPreferences> preferencesProvider;

  static {
    // Set to true, so the constructor's null checks never throw and a null module or provider is
    // stored as given.
    assertionsOff = true;
  }

  public AccountStoreProviderFactory(AppModule module, Provider<AppPreferences> preferencesProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && preferencesProvider == null) {
      throw new AssertionError();
    }
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PlumeFeatures get() {
    return provide();
  }

  public PlumeFeatures provide() {
    // A null result from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideAccountStore(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlumeFeatures> create(AppModule module, Provider<AppPreferences> preferencesProvider) {
    return new AccountStoreProviderFactory(module, preferencesProvider);
  }
}
