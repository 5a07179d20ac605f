package com.zenlafen.onBoarding.activity.setUp.onboarding;

import a.b.b.b_2;
import a.b.d.e_2;
import a.b.d.f;
import a.b.m;
import a.b.p;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Subscription;

import java.util.concurrent.TimeUnit;

/**
 * Tracks whether the store is shown and whether showing it should animate; startPolling keeps its
 * result in the subscription field.
 */
public class MembershipPresenterImpl implements MembershipContract.MembershipPresenter {

    private b_2 subscription;
    private MembershipContract.MembershipView view;
    private boolean animateOnShow;
    private boolean shown;
    private final CustomerRepository repository;

    public MembershipPresenterImpl(MembershipContract.MembershipView view, CustomerRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void startPolling() {
        // Re-checks the subscription every 5 seconds (2 seconds after an error) until it no longer requires a purchase
        subscription =
                repository.getSubscription()
                        .b(a.b.i.a_2.b())
                        .d(userObservable -> userObservable.b(5, TimeUnit.SECONDS))
                        .e((f<m<Throwable>, m<?>>) errorObservable -> errorObservable
                                .a((f<? super Throwable, ? extends p<?>>) attempts -> m.a(2, TimeUnit.SECONDS)))
                        .a(a.b.a.b.a_2.a())
                        .a((e_2<Subscription>) subscription -> {
                            if (subscription.status != Subscription.Status.MUST_PURCHASE) {
                                // This is the field, not the lambda parameter of the same name;
                                // polling stops before the dialog, so the dialog opens only once.
                                this.subscription.a();
                                view.showDialog();
                            }
                        }, (e_2<Throwable>) throwable -> {
                        });
    }

    @Override
    public void stopPolling() {
        // Null until startPolling has run once.
        if (this.subscription != null) {
            this.subscription.a();
        }
    }

    @Override
    public void enableShowAnimation() {
        animateOnShow = true;
    }

    @Override
    public void showContent() {
        // Repeated calls while the store is shown do nothing.
        if (!shown) {
            view.hideParentLayout();
            if (animateOnShow) {
                view.showWebViewAnimated();
            } else {
                view.showWebView();
            }
            shown = true;
        }
    }

    @Override
    public void onViewHidden() {
        stopPolling();
    }

    @Override
    public void navigateAway() {
        // Polling stops before navigating, so a late result cannot also open the dialog.
        if (this.subscription != null) {
            this.subscription.a();
        }
        view.navigateNext();
    }

    @Override
    public boolean tryHide() {
        // True tells the caller the back press was used to close the store.
        if (shown) {
            a.b.b_2.a(() -> {
                view.showParentLayout();
                shown = false;
                return null;
            }).b(a.b.a.b.a_2.a()).v_();
            return true;
        }
        return false;
    }
}
