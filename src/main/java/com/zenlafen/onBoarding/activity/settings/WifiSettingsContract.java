/*
 * Defines the two roles of the location screen. View2 lists what the presenter can show, such as
 * location lists, the current location, onboarding notices, errors and progress, and it exposes
 * streams of selected and displayed locations; Presenter adds nothing to ActionCallback.
 */
package com.zenlafen.onBoarding.activity.settings;

import io.reactivex.Observable;

import com.zenlafen.onBoarding.activity.common.ActionCallback;
import com.zenlafen.plume.model.Location;

import java.util.List;

public class WifiSettingsContract {
    public interface View2 {
        void showLocations(List<Location> locations);

        void showOnboardingRequired();

        void hideProgress();

        void showOnboardingIncomplete();

        void showCurrentLocation(Location location);

        void showLocation(Location location);

        void showApiError();

        void showConnectionError();

        /**
         * WifiSettingsPresenter subscribes to both streams in onConfirm and drops them in
         * onCancel.
         */
        Observable<Location> onLocationSelected();
        Observable<Location> onLocationDisplayed();
    }

    public interface Presenter extends ActionCallback {
    }
}
