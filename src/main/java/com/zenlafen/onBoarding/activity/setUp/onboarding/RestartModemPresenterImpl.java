/*
 * Presenter for the restart-modem step. On confirm it loads the customer's locations off the main
 * thread. When there are several, it wires the view's continue clicks to switch back to the
 * previous location and restart the app. All subscriptions go into one CompositeDisposable, which
 * onCancel clears.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.CustomerRepository;

public class RestartModemPresenterImpl implements RestartModemContract.RestartModemPresenter {

    final CustomerRepository repository;
    private final AppPreferences session;
    /**
     * Holds both the locations request and the click subscription. clear() drops both while
     * leaving the container usable for the next onConfirm.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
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
        disposables.add(
            repository.getLocations().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // With a single location nothing is subscribed. With two or more, each resume
                    // adds one click subscription.
                    if (list.size() > 1) {
                        disposables.add(view.continueClicks().subscribe(ignored -> {
                            proceedToNext();
                        }));
                    }
                }, err -> {

                })
        );
    }

    private void proceedToNext() {
        // Switches first and then restarts, so the app comes back up on the previous location id
        // kept in preferences.
        navigator.switchLocation(session.getPreviousLocationId());
        navigator.restartApp();
    }

    @Override
    public void onCancel() {
        disposables.clear();
    }
}
