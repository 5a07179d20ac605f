/*
 * Backs the location naming screen: it changes the toolbar state as the name changes and sends
 * rename and create requests for the user id from config. Results come back to the activity on the
 * main thread. The CompositeDisposable that holds those requests is created in onConfirm and
 * disposed in onCancel. onConfirm must therefore run before renameLocation or createLocation,
 * which otherwise hit a null field.
 */
package com.zenlafen.onBoarding.activity.settings;

import io.reactivex.disposables.CompositeDisposable;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.plume.model.Location;

public class LocationPresenter implements LocationContract.LocationView {

    private LocationActivity activity;
    private AppPreferences config;
    private CustomerApi api;

    private CompositeDisposable subscriptions;

    public LocationPresenter(LocationActivity activity, AppPreferences config, CustomerApi api) {
        this.activity = activity;
        this.config = config;
        this.api = api;
    }

    @Override
    public void onConfirm() {
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void onCancel() {
        // Once disposed, the composite disposes any request added to it at once, so renames and
        // creates do nothing until onConfirm makes a new one.
        subscriptions.dispose();
    }

    @Override
    public void onNameChanged(String locationName) {
        // An empty name such as "" calls applyHomeUpEnabled, any other text calls setupToolbar,
        // and null throws.
        if (locationName.isEmpty()) {
            activity.applyHomeUpEnabled();
        } else {
            activity.setupToolbar();
        }
    }

    @Override
    public void renameLocation(String locationId, String locationName) {
        Location location = new Location();
        location.setName(locationName);

        subscriptions.add(
                api.renameLocation(config.getUserId(), locationId, location)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                l ->  activity.returnLocationName(),
                                e -> {}));
    }

    @Override
    public void createLocation(String locationName) {
        Location location = new Location();
        location.setName(locationName);

        subscriptions.add(
                api.createNewLocation(config.getUserId(), location)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                l -> activity.returnNewLocation(l),
                                e -> {}));
    }
}
