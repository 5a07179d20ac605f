/*
 * The mode is fixed in the constructor and drives every later step. onConfirm fills the screen
 * once per presenter. For the three zone modes, loadDevices fetches the device list and sets
 * devicesShown, which isFormValid requires. onLoad checks the form and either asks the view to
 * confirm (EDIT_PASSWORD) or calls onSaveZone. onSaveZone builds a per-mode request chain on the
 * io scheduler and, on success, records an analytics event through configStore and calls
 * refreshZone. onCancel disposes running requests, and the next onConfirm starts a fresh
 * CompositeDisposable.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.text.TextUtils;

import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.config.ConfigStore;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.plume.CustomerApi;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for PasswordActivity. With no zone it creates a guest zone and its first password;
 * with a zone it adds a password to it; with a password it edits that password; in edit-zone mode
 * it renames a guest zone, and otherwise adds a password to that guest zone. Home passwords have
 * no expiry. Done only submits once the fields the mode shows are valid.
 */
public class AccessZonePresenter implements AccessZoneContract.AccessZonePresenter {

    /**
     * Chosen once by the constructors and never changed.
     */
    private enum Mode {NEW_ZONE, NEW_PASSWORD, EDIT_PASSWORD, EDIT_ZONE, NEW_ZONE_PASSWORD}

    private final AccessZoneContract.AccessZoneView view;
    private final CustomerApi customerApi;
    private final AppPreferences preferences;
    private final ConfigStore configStore;
    private final AccessZone zone;
    private final Password password;
    private final Mode mode;

    /**
     * Not final because onCancel disposes it, and a disposed CompositeDisposable disposes anything
     * added later. onConfirm therefore replaces it.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private boolean shown;
    private boolean devicesShown;

    /**
     * A zone opened in edit mode gives EDIT_ZONE. Any other zone gives NEW_ZONE_PASSWORD. There is
     * no password in either case.
     */
    public AccessZonePresenter(AccessZoneContract.AccessZoneView view, CustomerApi customerApi, AppPreferences preferences,
                               ConfigStore configStore, AccessZone zone, boolean isEditZone) {
        this.view = view;
        this.customerApi = customerApi;
        this.preferences = preferences;
        this.configStore = configStore;
        this.zone = zone;
        this.password = null;
        this.mode = isEditZone ? Mode.EDIT_ZONE : Mode.NEW_ZONE_PASSWORD;
    }

    /**
     * A null zone gives NEW_ZONE even if a password is passed. A zone with no password gives
     * NEW_PASSWORD, and a zone with a password gives EDIT_PASSWORD.
     */
    public AccessZonePresenter(AccessZoneContract.AccessZoneView view, CustomerApi customerApi, AppPreferences preferences,
                               ConfigStore configStore, Password password, AccessZone zone) {
        this.view = view;
        this.customerApi = customerApi;
        this.preferences = preferences;
        this.configStore = configStore;
        this.zone = zone;
        this.password = password;
        if (zone == null) {
            this.mode = Mode.NEW_ZONE;
        } else if (password == null) {
            this.mode = Mode.NEW_PASSWORD;
        } else {
            this.mode = Mode.EDIT_PASSWORD;
        }
    }

    /**
     * Fills the screen on the first resume only, so returning from the date pickers or another app
     * keeps what was typed; a device list that has not arrived yet is requested again.
     */
    @Override
    public void onConfirm() {
        // Replaces the container disposed by onCancel, so later requests are kept and can run.
        if (subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        if (shown) {
            // Only the zone modes show a device list. A fetch cancelled before it arrived is
            // retried on the next resume.
            if (!devicesShown && (mode == Mode.NEW_ZONE || mode == Mode.EDIT_ZONE || mode == Mode.NEW_ZONE_PASSWORD)) {
                loadDevices();
            }
            return;
        }
        shown = true;

        // The default branch covers NEW_ZONE, EDIT_ZONE and NEW_ZONE_PASSWORD, which all start
        // with the device list.
        switch (mode) {
            case NEW_PASSWORD:
                if (isHomeZone()) {
                    view.showNewPasswordTitle();
                } else {
                    view.showAccessZone(zone);
                }
                break;
            case EDIT_PASSWORD:
                if (isHomeZone()) {
                    view.showError(password.encryptionKey);
                } else {
                    view.showZoneName(zone, password.encryptionKey);
                    // No expiry means the NEVER option. Otherwise CUSTOM is shown with the expiry
                    // converted to location time.
                    if (password.expiresAt == null) {
                        view.showPasswordChange(PasswordActivity.AutoExpireOption.NEVER, null);
                    } else {
                        view.showPasswordChange(PasswordActivity.AutoExpireOption.CUSTOM, toLocationTime(password.expiresAt));
                    }
                }
                break;
            default:
                loadDevices();
                break;
        }
    }

    @Override
    public void onCancel() {
        subscriptions.dispose();
    }

    private void loadDevices() {
        // The mode picks the view method. The list replaces the loading state, and devicesShown
        // unlocks zone validation.
        view.setLoading(true);
        subscriptions.add(customerApi.getDevices(preferences.getUserId(), preferences.getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.setLoading(false);
                    devicesShown = true;
                    if (mode == Mode.NEW_ZONE) {
                        view.showDevices(response.devices);
                    } else if (mode == Mode.EDIT_ZONE) {
                        view.showAddDevicesToZone(zone, response.devices);
                    } else {
                        view.showZoneDevices(zone, response.devices);
                    }
                    // Re-checks the form now that devicesShown is true, since the name may already
                    // have been typed.
                    onDeleteZone();
                }, this::handleError));
    }

    /**
     * Done was tapped. A changed password disconnects its devices, so editing one asks first and
     * saves through onSaveZone.
     */
    @Override
    public void onLoad() {
        if (!isFormValid()) {
            return;
        }
        // EDIT_PASSWORD goes to the view first, and the save happens when onSaveZone is called.
        // Every other mode saves at once.
        if (mode == Mode.EDIT_PASSWORD) {
            view.showZonePassword(zone, password);
        } else {
            onSaveZone();
        }
    }

    @Override
    public void onSaveZone() {
        final String userId = preferences.getUserId();
        final String locationId = preferences.getAccessToken();

        Observable<?> request;
        switch (mode) {
            // The zone is created first, and the password goes into the id the server returns.
            case NEW_ZONE: {
                AccessZone newZone = new AccessZone();
                newZone.type = AccessZone.Type.GUEST;
                newZone.description = view.getZoneId();
                newZone.accessibleDevices = view.getDeviceNames();
                request = customerApi.createAccessZone(userId, locationId, newZone)
                        .flatMap(created -> customerApi.createPassword(userId, locationId, created.id, buildNewPassword()));
                break;
            }
            case NEW_ZONE_PASSWORD:
                // Renames the existing zone, then adds the password to the same zone id.
                request = customerApi.updateAccessZone(userId, locationId, zone.id, buildZoneName())
                        .flatMap(updated -> customerApi.createPassword(userId, locationId, zone.id, buildNewPassword()));
                break;
            case EDIT_ZONE:
                request = customerApi.updateAccessZone(userId, locationId, zone.id, buildZoneName());
                break;
            case NEW_PASSWORD:
                request = customerApi.createPassword(userId, locationId, zone.id, buildNewPassword());
                break;
            default: {
                // edited is the same object as password, so its key and expiry change here, before
                // the request runs.
                Password edited = password;
                edited.encryptionKey = view.getZoneName();
                // Home zone passwords are sent without an expiry.
                edited.expiresAt = isHomeZone() ? null : toServerTime(view.getExpirationDate());
                request = customerApi.updatePassword(userId, locationId, zone.id, edited.id, edited);
                break;
            }
        }

        view.setLoading(true);
        subscriptions.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.setLoading(false);
                    Properties event = new Properties();
                    // NEW_ZONE has no zone object yet, so the event reports GUEST, the type the
                    // new zone is created with.
                    event.putValue("Access zone type", (zone == null ? AccessZone.Type.GUEST : zone.type).name());
                    configStore.save("Homepass - PW Saved", event);
                    view.refreshZone();
                }, this::handleError));
    }

    /**
     * Re-checks the form after every edit and shows the done icon active only when it can be
     * submitted.
     */
    @Override
    public void onDeleteZone() {
        // A valid form calls navigateBack; an invalid one calls clearInputFocus.
        if (isFormValid()) {
            view.navigateBack();
        } else {
            view.clearInputFocus();
        }
    }

    private boolean isFormValid() {
        // The device list must have been shown before a zone's name or devices can be sent.
        boolean nameValid = devicesShown && view.isAuthorized() && !TextUtils.isEmpty(view.getZoneId());
        // The password text must be non-empty and view.isEditable must be true.
        boolean passwordValid = view.isEditable() && !TextUtils.isEmpty(view.getZoneName());
        // EDIT_ZONE needs only the name. The two new-zone modes need the name and the password.
        // NEW_PASSWORD and EDIT_PASSWORD need only the password.
        switch (mode) {
            case EDIT_ZONE:
                return nameValid;
            case NEW_ZONE:
            case NEW_ZONE_PASSWORD:
                return nameValid && passwordValid;
            default:
                return passwordValid;
        }
    }

    private boolean isHomeZone() {
        // A null zone counts as not home, so passwords for a new zone take their expiry from the
        // view.
        return zone != null && zone.type == AccessZone.Type.HOME;
    }

    private AccessZone buildZoneName() {
        AccessZone body = new AccessZone();
        // The body carries only the description; its other fields keep their defaults.
        body.description = view.getZoneId();
        return body;
    }

    private Password buildNewPassword() {
        Password newPassword = new Password();
        newPassword.encryptionKey = view.getZoneName();
        // New passwords are enabled from the start and use the encryption-key format.
        newPassword.enable = true;
        newPassword.format = Password.PasswordType.ENCRYPTION_KEY;
        newPassword.expiresAt = isHomeZone() ? null : toServerTime(view.getExpirationDate());
        return newPassword;
    }

    /**
     * Expiry times are sent shifted by the location's time-zone offset, as WifiSettingsActivity
     * does when it updates a password; toLocationTime undoes the shift for display.
     */
    private Date toServerTime(Date date) {
        // No picked date means no expiry, so null goes through as null.
        if (date == null) {
            return null;
        }
        // Subtracts the zone offset at that instant, daylight saving included. For example, with a
        // +2 h offset, 14:00 on the device clock is sent as 12:00.
        return new Date(date.getTime() - TimeZone.getTimeZone(preferences.getTimeZone()).getOffset(date.getTime()));
    }

    private Date toLocationTime(Date date) {
        // Adds the offset back. There is no null check, so callers pass only a set expiry.
        return new Date(date.getTime() + TimeZone.getTimeZone(preferences.getTimeZone()).getOffset(date.getTime()));
    }

    private void handleError(Throwable throwable) {
        view.setLoading(false);
        // Connection and IO failures show the empty state. An ApiException shows its API error
        // message, and anything else shows the throwable's own message.
        if (throwable instanceof ConnectionException || throwable instanceof IOException) {
            view.showEmptyState();
        } else if (throwable instanceof ApiException) {
            view.showToast(((ApiException) throwable).getApiError().getMessage());
        } else {
            view.showToast(throwable.getMessage());
        }
    }
}
