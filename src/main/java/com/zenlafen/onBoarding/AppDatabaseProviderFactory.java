/*
 * Supplies the Room AppDatabase through Dagger's Factory interface. Each get takes a Context from
 * its provider and hands it to AppModule.provideAppDatabase, which builds a new database object on
 * every call, so nothing in this class shares one instance between calls.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

import com.zenlafen.onBoarding.network.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseProviderFactory implements Factory<AppDatabase> {
  private static final boolean assertionsOff;

  private final AppModule module;
  private final Provider<Context> contextProvider;

  static {
    // Always true, so neither null check in the constructor ever runs, and null arguments only
    // fail later inside provide.
    assertionsOff = true;
  }

  public AppDatabaseProviderFactory(AppModule module, Provider<Context> contextProvider) {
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
  public AppDatabase get() {
    return provide();
  }

  public AppDatabase provide() {
    // The context is fetched from the provider at call time rather than at construction, and a
    // null database from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAppDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(AppModule module, Provider<Context> contextProvider) {
    return new AppDatabaseProviderFactory(module, contextProvider);
  }
}
