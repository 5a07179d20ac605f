/*
 * Loads a location's subscription and deletes locations, turning each outcome into a
 * MembershipView call delivered on the main thread. onConfirm must come before any other call
 * because it creates the CompositeDisposable that loadAccessZone and deleteLocation add to.
 * onCancel disposes that set, cancelling anything still running.
 */
package com.zenlafen.onBoarding.activity.settings;

import io.reactivex.disposables.CompositeDisposable;

import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Subscription;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import java.text.SimpleDateFormat;

public class MembershipPresenterImpl implements MembershipContract.MembershipPresenter {

    private MembershipContract.MembershipView view;
    private CustomerRepository customerRepository;
    private CustomerApi customerApi;

    private String dateFormat;
    private String locationId;

    private CompositeDisposable disposables;

    MembershipPresenterImpl(MembershipContract.MembershipView view, CustomerRepository customerRepository,
                            CustomerApi customerApi, String dateFormat, String locationId) {
        this.view = view;
        this.customerRepository = customerRepository;
        this.customerApi = customerApi;
        this.dateFormat = dateFormat;
        this.locationId = locationId;
    }

    @Override
    public void onConfirm() {
        // A new set is created each time because adding to a disposed CompositeDisposable disposes
        // the new subscription at once; reusing the old set after onCancel would cancel every
        // later call.
        disposables = new CompositeDisposable();
        loadAccessZone();
    }

    @Override
    public void onCancel() {
        disposables.dispose();
    }

    /**
     * GRANDFATHERED and LIFETIME both render as lifetime with only the start date, MEMBERSHIP
     * shows the start and expiry dates, and any other status hides the info.
     */
    private void showSubscription(Subscription subscription) {
        if (subscription.status == Subscription.Status.GRANDFATHERED) {
            view.showLifetimeMembership(new SimpleDateFormat(dateFormat).format(subscription.effectiveAt));
        } else if (subscription.status == Subscription.Status.MEMBERSHIP) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(this.dateFormat);
            view.showMembership(dateFormat.format(subscription.effectiveAt),
                    dateFormat.format(subscription.expiresAt));
        } else if (subscription.status == Subscription.Status.LIFETIME) {
            view.showLifetimeMembership(new SimpleDateFormat(dateFormat).format(subscription.effectiveAt));
        } else {
            view.hideMembershipInfo();
        }
    }

    public void loadAccessZone() {
        // The fetch runs on the io scheduler and its result is delivered on the main thread, so
        // the view can be touched directly.
        disposables.add(customerRepository.getSubscriptionByLocationId(locationId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Subscription>) this::showSubscription,
                        (io.reactivex.functions.Consumer<Throwable>) this::handleError)
        );
    }

    public void deleteLocation(String accountId, String locationId) {
        // There is no subscribeOn here, so the request runs on whichever thread the returned
        // stream uses by default; only delivery is moved to the main thread.
        disposables.add(customerApi.deleteLocation(accountId, locationId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> view.onLocationDeleted(),
                        this::handleError)
        );
    }

    private void handleError(Throwable e) {
        if (e == null) {
            return;
        }

        if (e instanceof ApiException) {
            view.onApiError();
        } else if (e instanceof ConnectionException) {
            view.onConnectionError();
        } else {
            // Other errors are only printed and the view gets no callback, so its loading state is
            // left as it was.
            e.printStackTrace();
        }
    }
}
