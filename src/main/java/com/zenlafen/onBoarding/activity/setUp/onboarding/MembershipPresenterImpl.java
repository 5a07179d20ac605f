/*
 * Presenter for the membership step. It polls the customer's subscription until it no longer
 * requires a purchase, and tracks whether the web store is showing. The fragment calls
 * startPolling and stopPolling from its lifecycle, showContent and tryHide to swap between the
 * membership layout and the web view, and navigateAway to leave. Besides the polling Disposable,
 * the only state is two flags. shown keeps showContent from repeating and tells tryHide whether
 * there is anything to hide; animateOnShow chooses between the animated and plain reveal.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Subscription;

import java.util.concurrent.TimeUnit;

public class MembershipPresenterImpl implements MembershipContract.MembershipPresenter {

    /**
     * Holds the live poll. It is replaced on each startPolling, and disposed by stopPolling, by
     * navigateAway or when a non-purchase status arrives.
     */
    private Disposable subscription;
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
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .repeatWhen(userObservable -> userObservable.delay(5, TimeUnit.SECONDS))
                        .retryWhen((Function<Observable<Throwable>, Observable<?>>) errorObservable -> errorObservable
                                .flatMap((Function<? super Throwable, ? extends ObservableSource<?>>) attempts -> Observable.timer(2, TimeUnit.SECONDS)))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((Consumer<Subscription>) subscription -> {
                            // The lambda parameter shadows the field, so this.subscription is the
                            // poll itself. Disposing it stops further repeats before the dialog
                            // opens.
                            if (subscription.status != Subscription.Status.MUST_PURCHASE) {
                                this.subscription.dispose();
                                view.showDialog();
                            }
                        }, (Consumer<Throwable>) throwable -> {
                        });
    }

    @Override
    public void stopPolling() {
        if (this.subscription != null) {
            this.subscription.dispose();
        }
    }

    @Override
    public void enableShowAnimation() {
        animateOnShow = true;
    }

    @Override
    public void showContent() {
        // Runs once until tryHide resets shown. For example, a second buy tap while the store is
        // visible does nothing.
        if (!shown) {
            view.hideParentLayout();
            // animateOnShow is set only after the page has finished loading, so a page still
            // loading appears without the fade.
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
        // Order completion stops polling without navigating, so the status check that would open
        // the dialog no longer runs.
        stopPolling();
    }

    @Override
    public void navigateAway() {
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        view.navigateNext();
    }

    @Override
    public boolean tryHide() {
        if (shown) {
            // The layout swap and the reset of shown are scheduled on the main thread instead of
            // running inline, because this can be called from the JavaScript bridge. True is
            // returned as soon as the work is scheduled.
            io.reactivex.Completable.fromCallable(() -> {
                view.showParentLayout();
                shown = false;
                return null;
            }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
            return true;
        }
        return false;
    }
}
