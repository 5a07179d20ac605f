/*
 * Declares the two sides of an access zone screen. The view renders a zone (name, password,
 * devices, loading, empty and error states, toasts, navigation) and hands the user's input back
 * through getters such as getZoneName, getZoneId, getDeviceNames and getExpirationDate. The
 * presenter is driven by onLoad, onSaveZone and onDeleteZone, plus the calls it inherits from
 * ActionCallback.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.activity.common.ActionCallback;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.response.UserDevice;

import java.util.Date;
import java.util.List;

class AccessZoneContract {
    interface AccessZoneView {
        String getZoneName();

        void setLoading(boolean isLoading);

        String getZoneId();

        void showEmptyState();

        void showAccessZone(AccessZone accessZone);

        void showZonePassword(AccessZone accessZone, Password password);

        void showZoneName(AccessZone accessZone, String name);

        void showZoneDevices(AccessZone accessZone, List<UserDevice> devices);

        List<String> getDeviceNames();

        void showToast(String message);

        void showError(String message);

        void navigateBack();

        void clearInputFocus();

        void showAddDevicesToZone(AccessZone accessZone, List<UserDevice> devices);

        boolean isAuthorized();

        boolean isEditable();

        void showPasswordChange(PasswordActivity.AutoExpireOption autoExpireTime, Date expDate);

        Date getExpirationDate();

        void refreshZone();

        void showNewPasswordTitle();

        void showDevices(List<UserDevice> devices);
    }

    /**
     * These are the entry points the view calls; the presenter answers through AccessZoneView
     * methods.
     */
    interface AccessZonePresenter extends ActionCallback {
        void onLoad();

        void onSaveZone();

        void onDeleteZone();
    }
}
