/*
 * Dagger factory for the list of OkHttp connection specs. get calls the module each time, so it
 * reads through SdkOptions and its service options on every call rather than keeping a result. The
 * static proxy calls the module without the null check.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.ConnectionSpec;

public final class BaseModule_ProvideConnectionSpecFactory implements Factory<List<ConnectionSpec>> {

  private final BaseModule module;

  public BaseModule_ProvideConnectionSpecFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public List<ConnectionSpec> get() {
    // Only a null list is rejected; an empty list passes the check.
    return Preconditions.checkNotNull(module.provideConnectionSpec(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<ConnectionSpec>> create(BaseModule module) {
    BaseModule_ProvideConnectionSpecFactory factory = new BaseModule_ProvideConnectionSpecFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideConnectionSpec()}.
   */
  public static List<ConnectionSpec> proxyProvideConnectionSpec(BaseModule instance) {
    return instance.provideConnectionSpec();
  }

}
