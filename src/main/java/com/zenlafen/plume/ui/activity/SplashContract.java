/*
 * Pairs a splash view, which exposes routing targets, an isSamsungFlow check and a Completable to
 * await, with a presenter that is only an ActionCallback.
 */
package com.zenlafen.plume.ui.activity;

import io.reactivex.Completable;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public interface SplashContract {

    interface View2 {
        void showSignIn();
        void openHome();
        void showRetry();
        void showError();
        void showSamsungSignIn();
        boolean isSamsungFlow();
        Completable getRequest();
    }

    interface Presenter extends ActionCallback {}
}
