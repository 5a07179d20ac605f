/*
 * Injects the one dependency of InstallRemainingPodsDialog from a provider fixed at construction;
 * create and injectMembers both lead to injectFields.
 */
package com.zenlafen.onBoarding.activity.home;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallRemainingPodsInjector
        implements MembersInjector<InstallRemainingPodsDialog> {
    private final Provider<PlumeFeatures> podInstallerProvider;

    public InstallRemainingPodsInjector(Provider<PlumeFeatures> podInstallerProvider) {
        assert podInstallerProvider != null;
        this.podInstallerProvider = podInstallerProvider;
    }

    public static MembersInjector<InstallRemainingPodsDialog> create(
            Provider<PlumeFeatures> podInstallerProvider) {
        return new InstallRemainingPodsInjector(podInstallerProvider);
    }

    @Override
    public void injectMembers(InstallRemainingPodsDialog instance) {
        injectFields(instance);
    }

    public void injectFields(InstallRemainingPodsDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is consulted once per injection, only after the null check above has
        // passed.
        instance.podInstaller = podInstallerProvider.get();

    }
}
