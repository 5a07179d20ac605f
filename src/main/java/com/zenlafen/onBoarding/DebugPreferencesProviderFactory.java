/*
 * Supplies UuidPreferences through Dagger's Factory interface. Each get takes a Context from its
 * provider and calls AppModule.provideDebugPreferences, which wraps the fixed-name debug
 * SharedPreferences file in a new UuidPreferences every call.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebugPreferencesProviderFactory implements Factory<UuidPreferences> {
  private static final boolean assertionsOff;

  private final AppModule module;
  private final Provider<Context> contextProvider;

  static {
    // Always true, so neither constructor check runs and null arguments are stored as given.
    assertionsOff = true;
  }

  public DebugPreferencesProviderFactory(AppModule module, Provider<Context> contextProvider) {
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
  public UuidPreferences get() {
    return provide();
  }

  public UuidPreferences provide() {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDebugPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UuidPreferences> create(AppModule module, Provider<Context> contextProvider) {
    return new DebugPreferencesProviderFactory(module, contextProvider);
  }
}
