/*
 * Supplies SessionManager through Dagger's Factory interface. Each get pulls a Context,
 * AppPreferences, CustomerRepository and PubNubClient from four providers and passes them to
 * AppModule.provideSessionManager, which builds a new SessionManager around them. Whether those
 * dependencies are shared between managers depends on the providers given to create or the
 * constructor.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionManagerProviderFactory implements Factory<SessionManager> {
  private static final boolean assertionsOff;

  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<CustomerRepository> repositoryProvider;
  private final Provider<PubNubClient> trackerProvider;

  static {
    // Always true, so none of the five null checks below ever run. A null module or provider is
    // stored and only fails when get is called.
    assertionsOff = true;
  }

  public SessionManagerProviderFactory(AppModule module, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider, Provider<CustomerRepository> repositoryProvider, Provider<PubNubClient> trackerProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsOff && preferencesProvider == null) {
      throw new AssertionError();
    }
    this.preferencesProvider = preferencesProvider;
    if (!assertionsOff && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
    if (!assertionsOff && trackerProvider == null) {
      throw new AssertionError();
    }
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SessionManager get() {
    return provide();
  }

  public SessionManager provide() {
    // The providers are read in argument order. A null SessionManager from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSessionManager(contextProvider.get(), preferencesProvider.get(), repositoryProvider.get(), trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, the same as calling the constructor with these five arguments.
   */
  public static Factory<SessionManager> create(AppModule module, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider, Provider<CustomerRepository> repositoryProvider, Provider<PubNubClient> trackerProvider) {
    return new SessionManagerProviderFactory(module, contextProvider, preferencesProvider, repositoryProvider, trackerProvider);
  }
}
