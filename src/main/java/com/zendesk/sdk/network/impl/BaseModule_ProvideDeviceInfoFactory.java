/*
 * Dagger factory for DeviceInfo. get calls the module each time, so every call creates a new
 * DeviceInfo from the scope's context; nothing is cached here. The proxy calls the module method
 * with no null check.
 */
package com.zendesk.sdk.network.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {

  private final BaseModule module;

  public BaseModule_ProvideDeviceInfoFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    // Each call returns a new DeviceInfo object.
    return Preconditions.checkNotNull(module.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(BaseModule module) {
    BaseModule_ProvideDeviceInfoFactory factory = new BaseModule_ProvideDeviceInfoFactory(module);
    return factory;
  }

  /**
   * Proxies {@link BaseModule#provideDeviceInfo()}.
   */
  public static DeviceInfo proxyProvideDeviceInfo(BaseModule instance) {
    return instance.provideDeviceInfo();
  }

}
