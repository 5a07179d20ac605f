/*
 * Wraps a ContextModule through Dagger's Factory interface. Every get returns the same Context the
 * module was built with, after a null check.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Factory<Context> {
  private static final boolean assertionsOff;

  private final ContextModule contextModule;

  static {
    // Always true, so the constructor accepts a null module, and the failure only shows once get
    // is called.
    assertionsOff = true;
  }

  public ContextProviderFactory(ContextModule contextModule) {
    if (!assertionsOff && contextModule == null) {
      throw new AssertionError();
    }
    this.contextModule = contextModule;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    // A null context held by the module fails here with NullPointerException.
    return Preconditions.checkNotNull(contextModule.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ContextModule contextModule) {
    return new ContextProviderFactory(contextModule);
  }
}
