/*
 * Pairs the restart-modem presenter, whose confirm and cancel come from ActionCallback, with a
 * view that exposes continue clicks as an Observable.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.Observable;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public class RestartModemContract {

    public interface RestartModemPresenter extends ActionCallback {
    }

    public interface RestartModemView {
        Observable<Object> continueClicks();
    }
}
