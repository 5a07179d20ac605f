/*
 * Supplies a SettingsHelper by taking a BaseProvider from the injected Provider and passing it to
 * the module's injectZendeskSettingsHelper method. A null result is rejected. The static create
 * method builds the factory, and the proxy method calls the module directly.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.SettingsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_InjectZendeskSettingsHelperFactory implements Factory<SettingsHelper> {
  private final ProviderModule module;

  private final Provider<BaseProvider> baseProvider;

  public ProviderModule_InjectZendeskSettingsHelperFactory(ProviderModule module, Provider<BaseProvider> baseProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
  }

  @Override
  public SettingsHelper get() {
    // The BaseProvider is fetched anew on every call; if the module returns null, checkNotNull
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.injectZendeskSettingsHelper(baseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsHelper> create(ProviderModule module, Provider<BaseProvider> baseProvider) {
    return new ProviderModule_InjectZendeskSettingsHelperFactory(module, baseProvider);
  }

  /**
   * Proxies {@link ProviderModule#injectZendeskSettingsHelper(BaseProvider)}.
   */
  public static SettingsHelper proxyInjectZendeskSettingsHelper(ProviderModule instance, BaseProvider baseProvider) {
    // Skips both the Provider and the null check, so a null from the module is returned to the
    // caller as is.
    return instance.injectZendeskSettingsHelper(baseProvider);
  }
}
