/*
 * Drives the location list screen. onConfirm subscribes to the view's selection and display
 * streams, starts loading locations from CustomerRepository and may show an onboarding notice,
 * while onCancel drops every subscription. Loading fetches and splits the list on an io thread and
 * updates the view on the Android main thread, with failures routed to handleError. A selected
 * location is either refused as incomplete or passed to SessionManager to switch to. All
 * subscriptions share one CompositeDisposable, so calling onConfirm twice without onCancel between
 * them adds a second set of subscriptions.
 */
package com.zenlafen.onBoarding.activity.settings;

import app.pairs.Pair2;
import io.reactivex.disposables.CompositeDisposable;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.model.Location;

import java.util.List;

public class WifiSettingsPresenter implements WifiSettingsContract.Presenter {
    private AppPreferences userSession;
    private CustomerRepository customerRepository;
    private WifiSettingsContract.View2 view;
    /**
     * Replaced in onCancel because a disposed CompositeDisposable also disposes anything added to
     * it afterwards.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private SessionManager locationRouter;

    public WifiSettingsPresenter(WifiSettingsContract.View2 view, CustomerRepository customerRepository, AppPreferences userSession, SessionManager locationRouter) {
        this.view = view;
        this.customerRepository = customerRepository;
        this.userSession = userSession;
        this.locationRouter = locationRouter;
    }

    @Override
    public void onConfirm() {
        subscriptions.add(view.onLocationSelected().subscribe((io.reactivex.functions.Consumer<Location>) this::handleLocationSelected));
        subscriptions.add(view.onLocationDisplayed().subscribe( customer -> showLocation(customer)));
        loadLocations();
        // Shown whenever isSamsungEnabled is false, independent of the location load just started.
        if (!userSession.isSamsungEnabled()) {
            view.showOnboardingRequired();
        }
    }

    /**
     * ApiException and ConnectionException each map to their own view message. Any other throwable
     * is only printed, and null is ignored.
     */
    private void handleError(Throwable throwable) {
        if (throwable != null) {
            if (throwable instanceof ApiException) {
                view.showApiError();
            } else if (throwable instanceof ConnectionException) {
                view.showConnectionError();
            } else {
                throwable.printStackTrace();
            }

        }
    }

    public void handleLocationSelected(Location location) {
        // Refuses only when isSamsungEnabled is true and the summary status is not
        // ON_BOARDING_COMPLETE; with the flag off, any location switches. Progress is hidden on
        // both paths.
        if (!(!userSession.isSamsungEnabled() || location.getSummary().onboardingStatus == SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE)) {
            view.showOnboardingIncomplete();
        } else {
            locationRouter.switchLocation(location.getId());
        }
        view.hideProgress();
    }

    private void showLocation(Location location) {
        view.showLocation(location);
    }

    @Override
    public void onCancel() {
        if(subscriptions != null) {
            subscriptions.dispose();
        }
        subscriptions = new CompositeDisposable();
    }

    public void loadLocations() {
        // Splits the current location off the list, then shows both
        subscriptions.add(customerRepository.getLocations()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(activeCustomers -> {
                    Location currentLocation = null;
                    for (Location location : activeCustomers) {
                        // The current location is the one whose id equals
                        // userSession.getAccessToken(). If none matches, currentLocation stays
                        // null and showCurrentLocation receives null.
                        if (location.getId().equals(userSession.getAccessToken())) {
                            currentLocation = location;
                            break;
                        }
                    }
                    // Changes the repository's list in place, so showLocations gets that same list
                    // minus the current entry. For example, ids A, B, C with B current leave A, C.
                    activeCustomers.remove(currentLocation);
                    return new Pair2<>(currentLocation, activeCustomers);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Pair2>) customer -> {
                  view.showCurrentLocation((Location) customer.getFirst());
                  view.showLocations((List<Location>) customer.getSecond());
                }, (io.reactivex.functions.Consumer<Throwable>) throwable -> handleError(throwable))
        );
    }
}
