/*
 * Declares LocationView, which adds name-change, rename and create callbacks to the confirm and
 * cancel actions of ActionCallback.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.activity.common.ActionCallback;

public class LocationContract {

    public interface LocationView extends ActionCallback {
        void onNameChanged(String name);
        void renameLocation(String locationId, String locationName);
        void createLocation(String locationName);
    }

}
