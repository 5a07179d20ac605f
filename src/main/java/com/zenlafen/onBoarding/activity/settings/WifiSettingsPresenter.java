package com.zenlafen.onBoarding.activity.settings;

import a.b.b.a_2;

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
    private a_2 subscriptions = new a_2();
    private SessionManager locationRouter;

    public WifiSettingsPresenter(WifiSettingsContract.View2 view, CustomerRepository customerRepository, AppPreferences userSession, SessionManager locationRouter) {
        this.view = view;
        this.customerRepository = customerRepository;
        this.userSession = userSession;
        this.locationRouter = locationRouter;
    }

    /**
     * Subscribes before loading so selections are handled as soon as the list shows. It can run
     * again after onCancel, which resets the subscriptions.
     */
    @Override
    public void onConfirm() {
        subscriptions.a(view.onLocationSelected().b((a.b.d.e_2<Location>) this::handleLocationSelected));
        subscriptions.a(view.onLocationDisplayed().b( customer -> showLocation(customer)));
        loadLocations();
        // With the flag off, the onboarding-required prompt is shown on every confirm, alongside
        // the list.
        if (!userSession.isSamsungEnabled()) {
            view.showOnboardingRequired();
        }
    }

    /**
     * Only ApiException and ConnectionException reach the view. Any other error is just printed,
     * and null is ignored.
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
        // Shows the incomplete message only when the flag is on and onboarding is not complete.
        // With the flag off, any location is switched to. Progress is hidden either way.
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
        // Swaps in a fresh subscription set so a later onConfirm starts from an empty one.
        if(subscriptions != null) {
            subscriptions.a();
        }
        subscriptions = new a_2();
    }

    public void loadLocations() {
        // Splits the current location off the list, then shows both
        subscriptions.a(customerRepository.getLocations()
                .b(a.b.i.a_2.b())
                .b(activeCustomers -> {
                    // Picks the location whose id equals the stored access token and removes it
                    // from the received list in place. If none matches, null is passed on as the
                    // current location.
                    Location currentLocation = null;
                    for (Location location : activeCustomers) {
                        if (location.getId().equals(userSession.getAccessToken())) {
                            currentLocation = location;
                            break;
                        }
                    }
                    activeCustomers.remove(currentLocation);
                    return new c.a_2<>(currentLocation, activeCustomers);
                })
                .a(a.b.a.b.a_2.a())
                .a((a.b.d.e_2<c.a_2>) customer -> {
                  view.showCurrentLocation((Location) customer.a());
                  view.showLocations((List<Location>) customer.b());
                }, (a.b.d.e_2<Throwable>) throwable -> handleError(throwable))
        );
    }
}
