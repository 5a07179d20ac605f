/*
 * Decides where the app goes at launch. With no stored plume id, onConfirm waits for the view's
 * Completable and then shows sign-in, showSamsungSignIn or an error. If the isSamsungEnabled flag
 * is set and the token expires within two hours, it calls refreshSamsungSession. Otherwise it
 * opens home and starts tracking. Subscriptions go into a CompositeDisposable that onConfirm
 * creates and onCancel disposes, so onConfirm must run before refreshSamsungSession.
 */
package com.zenlafen.plume.ui.activity;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.model.hallasan.ExchangeTokenRequest;
import com.zenlafen.onBoarding.network.model.hallasan.SaTokenRefreshRequest;
import com.zenlafen.onBoarding.network.model.hallasan.WanIpCheck;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

public class SplashPresenter implements SplashContract.Presenter {

    private SplashContract.View2 view;
    private final AppPreferences session;
    private CustomerApi customerApi;
    private BaseApi baseApi;

    private SessionManager navigator;
    private PlumeFeatures settings;

    private CompositeDisposable subscriptions;
    /**
     * Captured once from the view at construction, so every later onConfirm subscribes to this
     * same Completable.
     */
    private Completable request;

    public SplashPresenter(SplashContract.View2 view,
                           CustomerApi customerApi, BaseApi baseApi, AppPreferences session,
                           PlumeFeatures settings, SessionManager navigator) {
        this.session = session;
        this.customerApi = customerApi;
        this.baseApi = baseApi;
        this.view = view;
        this.navigator = navigator;
        this.settings = settings;
        request = view.getRequest();
    }

    @Override
    public void onConfirm() {
        // A fresh container is created on each call, so onCancel disposes only the work started by
        // the latest call.
        subscriptions = new CompositeDisposable();

        String plumeId = session.getPlumeId();
        if(plumeId == null || plumeId.isEmpty()) {
            // zip waits for request to complete, maps that completion to a placeholder value, and
            // emits the new WanIpCheck. If request fails, the error handler shows the error
            // screen.
            subscriptions.add(
                    Single.zip(Single.just(new WanIpCheck()), request.toSingleDefault(""), (wanIpCheck, wanCheck) -> wanIpCheck )
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(wanIpCheck -> {
                                // Sign-in disabled always means an error. Outside the Samsung
                                // flow, the plain sign-in is offered.
                                if (!settings.isSignInAvailable()) {
                                    view.showError();
                                } else if (view.isSamsungFlow() && wanIpCheck.isSamsungNetwork) {
                                    view.showSamsungSignIn();
                                } else if (view.isSamsungFlow()) {
                                    view.showSignIn();
                                } else {
                                    view.showSignIn();
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                view.showError();
                            })
            );
        } else if (session.isSamsungEnabled() &&
                (session.getTokenExpiration() <= (System.currentTimeMillis() + (2 * 60 * 60 * 1000)))){
            refreshSamsungSession();
        } else {
            view.openHome();
            navigator.startTracking();
        }
    }

    @Override
    public void onCancel() {
        if (subscriptions != null) subscriptions.dispose();
    }


    /**
     * Trades the stored refresh token for a new access token, exchanges that for a session token,
     * saves the session and customer, and then opens home. Any failure in the chain shows retry.
     * It adds to subscriptions, so onConfirm must have created that container first.
     */
    public void refreshSamsungSession() {
        SaTokenRefreshRequest request = new SaTokenRefreshRequest();
        request.setSaRefreshToken(session.getRefreshToken());
        request.setSaUrl(session.getSamsungAuthServerUrl());
        subscriptions.add(baseApi.refreshSaToken(request)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(saToken -> {
                    ExchangeTokenRequest et = new ExchangeTokenRequest();
                    et.setSaToken(saToken.getAccessToken());
                    et.setSaUrl(session.getSamsungAuthServerUrl());
                    // The new refresh token is stored before the exchange call, so it is kept even
                    // if a later step fails.
                    session.setRefreshToken(saToken.getRefreshToken());
                    return baseApi.exchangeSamsungToken(et);
                })
                .flatMap(exchangedToken -> {
                    session.saveAuthSession(exchangedToken.getSessionToken(), exchangedToken.getCustomerId());
                    // Only the first location and the first TTL entry are used. An empty list
                    // throws inside flatMap and reaches the showRetry handler.
                    session.setLocationId(exchangedToken.getLocations().get(0).getId());
                    session.setAccountId(exchangedToken.getAccountId());
                    // The TTL is treated as seconds: a value of 3600 gives an expiration of now +
                    // 3,600,000 ms.
                    session.setTokenExpiration(exchangedToken.getTtl().get(0) * 1000
                            + System.currentTimeMillis());
                    return customerApi.getCustomer(exchangedToken.getCustomerId());
                })
                .subscribe(customer -> {
                    session.setHomeName(customer.getName());
                    session.setPartnerUserId(customer.getPartnerUserId());
                    session.setSamsungEnabled(true);
                    view.openHome();
                    navigator.startTracking();
                }, throwable -> view.showRetry())
        );

    }

}
