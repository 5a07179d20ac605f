/*
 * Dagger factory for the application Context binding. get reads the context from the module's
 * scope on every call and rejects null. The static proxy skips that check.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideApplicationContextFactory implements Factory<Context> {

  private final BaseModule module;

  public BaseModule_ProvideApplicationContextFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A scope built with a null context fails here on the first injection of Context.
    return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(BaseModule module) {
    BaseModule_ProvideApplicationContextFactory factory = new BaseModule_ProvideApplicationContextFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideApplicationContext()}.
   */
  public static Context proxyProvideApplicationContext(BaseModule instance) {
    return instance.provideApplicationContext();
  }

}
