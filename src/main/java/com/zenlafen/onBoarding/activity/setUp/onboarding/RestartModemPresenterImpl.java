package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.CustomerRepository;

public class RestartModemPresenterImpl implements RestartModemContract.RestartModemPresenter {

    final CustomerRepository repository;
    private final AppPreferences session;
    /**
     * Holds both the location request and the click subscription, so onCancel ends both at once.
     */
    a.b.b.a_2 disposables = new a.b.b.a_2();
    private final RestartModemContract.RestartModemView view;
    private SessionManager navigator;

    public RestartModemPresenterImpl(RestartModemContract.RestartModemView view, CustomerRepository repository, AppPreferences session, SessionManager navigator) {
        this.repository = repository;
        this.session = session;
        this.view = view;
        this.navigator = navigator;
    }

    @Override
    public void onConfirm() {

        // With more than one location, the continue button lets the user return to the previous one
        disposables.a(
            repository.getLocations().b(a.b.i.a_2.b())
                .a(a.b.a.b.a_2.a())
                .a(list -> {
                    // With zero or one location, clicks are never listened to.
                    if (list.size() > 1) {
                        disposables.a(view.continueClicks().b(ignored -> {
                            proceedToNext();
                        }));
                    }
                }, err -> {

                })
        );
    }

    private void proceedToNext() {
        // The location is switched before the restart, so the app comes back up on the previous
        // location.
        navigator.switchLocation(session.getPreviousLocationId());
        navigator.restartApp();
    }

    @Override
    public void onCancel() {
        disposables.a();
    }
}
