package com.zenlafen.onBoarding.activity.setUp.onboarding;

import a.b.m;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public class RestartModemContract {

    public interface RestartModemPresenter extends ActionCallback {
    }

    public interface RestartModemView {
        /**
         * Taps that take the user back to the previous location.
         */
        m<Object> continueClicks();
    }
}
