/*
 * Supplies AppPreferences through Dagger's Factory interface. Each get takes a Context from its
 * provider and calls AppModule.providePreferences, which builds a new AppPreferences over the
 * resource-named SharedPreferences file.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesProviderFactory implements Factory<AppPreferences> {
  private static final boolean assertionsOff;

  private final AppModule module;
  private final Provider<Context> contextProvider;

  static {
    // Always true, so neither constructor check runs and null arguments are stored as given.
    assertionsOff = true;
  }

  public PreferencesProviderFactory(AppModule module, Provider<Context> contextProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return provide();
  }

  public AppPreferences provide() {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(AppModule module, Provider<Context> contextProvider) {
    return new PreferencesProviderFactory(module, contextProvider);
  }
}
