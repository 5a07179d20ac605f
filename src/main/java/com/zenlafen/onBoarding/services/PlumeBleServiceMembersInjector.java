/*
 * Sets the BLE scanning service's package-private uuidConfig field from a single provider. create
 * and the constructor only store that provider. injectMembers delegates to injectServiceMembers,
 * which rejects a null service before calling get().
 */
package com.zenlafen.onBoarding.services;

import com.zenlafen.onBoarding.UuidPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlumeBleServiceMembersInjector implements MembersInjector<PlumeBleService> {
  private final Provider<UuidPreferences> configProvider;

  public PlumeBleServiceMembersInjector(Provider<UuidPreferences> configProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PlumeBleService> create(
      Provider<UuidPreferences> configProvider) {
    return new PlumeBleServiceMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(PlumeBleService instance) {
    injectServiceMembers(instance);
  }

  public void injectServiceMembers(PlumeBleService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uuidConfig = configProvider.get();  }
}
