/*
 * Dagger members injector for RestartModemSheet with one provider. When injectFields runs, the
 * value from that provider is assigned to the sheet's controller field.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.PlumeFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestartModemSheetInjector implements MembersInjector {
    /**
     * Fixed at true, so the constructor's null check on the provider is skipped.
     */
    private static final boolean assertionsOff;

    private final Provider<PlumeFeatures> controllerProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public void injectMembers(Object target) {
        // The cast has no type check, so passing another type throws ClassCastException.
        injectFields((RestartModemSheet) target);
    }

    public RestartModemSheetInjector(
        Provider<PlumeFeatures> controllerProvider) {

        if (!assertionsOff && controllerProvider == null) {
            throw new AssertionError();
        }
        this.controllerProvider = controllerProvider;

    }

    public static MembersInjector<RestartModemSheet> create(
        Provider<PlumeFeatures> controllerProvider) {

        return new RestartModemSheetInjector(controllerProvider);

    }

    public void injectFields(RestartModemSheet mMembersInjectee) {

        // A null sheet raises NullPointerException before the provider is read.
        if (mMembersInjectee == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        mMembersInjectee.controller = controllerProvider.get();

    }
}
