/*
 * Drives AccessZonePresenter through five modes on one signed-in home: a new guest zone, a home
 * password, an edited guest password, a renamed guest zone and a further guest password. Each mode
 * gets a fresh FakeView and presenter; the view's fields play the user's input and record what the
 * presenter asked to show, and the home's zones in CloudRule's state are read back to see what was
 * saved. The modes build on each other: the guest zone created first is the one later edited,
 * renamed and given another password, and the edit's stored expiry is fed back when the key is
 * reopened.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.config.ConfigStore;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Zone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccessZonePresenterTest {

    /**
     * MAC addresses of the two devices added to the home; the guest zone is given only MAC1.
     */
    private static final String MAC1 = "aa:bb:cc:00:00:01";
    private static final String MAC2 = "aa:bb:cc:00:00:02";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Filled by the app's injector; open and openZone take its customerApi and settings for each
     * presenter.
     */
    private PasswordActivity screen;

    /**
     * The fields a user fills in, and what the screen was asked to show.
     */
    static class FakeView implements AccessZoneContract.AccessZoneView {
        String password = "";
        String zoneName = "";
        List<String> selectedMacs = Collections.emptyList();
        Date expiration;
        String shown;
        List<UserDevice> devices;
        PasswordActivity.AutoExpireOption expireOption;
        Date expireDate;
        /**
         * Null until navigateBack or clearInputFocus is called, which is why the test checks it
         * with assertSame against the Boolean constants.
         */
        Boolean doneActive;
        boolean askedToConfirm;
        boolean refreshed;
        String toast;

        /**
         * Each getter returns a field the test sets as the user's input; the show methods record a
         * label in shown so the test can tell which screen was asked for.
         */
        @Override public String getZoneName() { return password; }
        @Override public String getZoneId() { return zoneName; }
        @Override public List<String> getDeviceNames() { return selectedMacs; }
        @Override public Date getExpirationDate() { return expiration; }
        @Override public boolean isAuthorized() { return true; }
        @Override public boolean isEditable() { return true; }
        @Override public void setLoading(boolean isLoading) { }
        @Override public void showEmptyState() { shown = "offline"; }
        @Override public void showAccessZone(AccessZone accessZone) { shown = "new password in " + accessZone.description; }
        @Override public void showNewPasswordTitle() { shown = "new home password"; }
        @Override public void showError(String key) { shown = "edit home password " + key; }
        @Override public void showZoneName(AccessZone accessZone, String key) { shown = "edit password " + key; }
        @Override public void showDevices(List<UserDevice> devices) { shown = "new zone"; this.devices = devices; }
        @Override public void showZoneDevices(AccessZone accessZone, List<UserDevice> devices) { shown = "new password for " + accessZone.description; this.devices = devices; }
        @Override public void showAddDevicesToZone(AccessZone accessZone, List<UserDevice> devices) { shown = "edit zone " + accessZone.description; this.devices = devices; }
        @Override public void showPasswordChange(PasswordActivity.AutoExpireOption option, Date date) { expireOption = option; expireDate = date; }
        @Override public void showZonePassword(AccessZone accessZone, Password password) { askedToConfirm = true; }
        @Override public void showToast(String message) { toast = message; }
        @Override public void navigateBack() { doneActive = true; }
        @Override public void clearInputFocus() { doneActive = false; }
        @Override public void refreshZone() { refreshed = true; }
    }

    /**
     * Presenter for a password, given the password and zone it starts from; null for both opens a
     * new guest zone.
     */
    private AccessZonePresenter open(FakeView view, Password password, AccessZone zone) {
        return new AccessZonePresenter(view, screen.customerApi, screen.settings, new ConfigStore(PlumeApplication.getInstance()), password, zone);
    }

    /**
     * Presenter for a zone's devices: with isEditZone true the test renames the zone, with false
     * it adds a password to it.
     */
    private AccessZonePresenter openZone(FakeView view, AccessZone zone, boolean isEditZone) {
        return new AccessZonePresenter(view, screen.customerApi, screen.settings, new ConfigStore(PlumeApplication.getInstance()), zone, isEditZone);
    }

    /**
     * Copies a cloud zone's id and description into an AccessZone of the given type.
     */
    private static AccessZone zone(Zone zone, AccessZone.Type type) {
        AccessZone accessZone = new AccessZone();
        accessZone.id = zone.id;
        accessZone.type = type;
        accessZone.description = zone.description;
        return accessZone;
    }

    @Test
    public void eachModeSavesItsZoneOrPassword() throws Exception {
        // The home comes with two zones already; index 0 is used as the home zone below.
        Home home = cloud.signedInHome();
        home.addDevice(MAC1, "Phone", null);
        home.addDevice(MAC2, "Laptop", null);
        // The location's time zone, UTC+2.
        AppPrefs.setLocation("Etc/GMT-2");
        screen = new PasswordActivity();
        PlumeApplication.getInstance().getAppComponent().inject(screen);
        // A fixed instant, set both as the home password's expiry, which is not saved, and as the
        // guest password's expiry.
        Date expiry = new Date(1900000000000L);

        // A new guest zone: nothing is sent until its name is given, then the zone and its first
        // password.
        FakeView view = new FakeView();
        AccessZonePresenter presenter = open(view, null, null);
        // The first call loads the home's two devices and leaves doneActive FALSE through
        // clearInputFocus.
        presenter.onConfirm();
        CloudRule.waitFor(() -> view.devices != null);
        assertEquals("new zone", view.shown);
        assertEquals(2, view.devices.size());
        assertSame(Boolean.FALSE, view.doneActive);
        view.password = "guest-pass-1";
        view.selectedMacs = Collections.singletonList(MAC1);
        presenter.onLoad();
        view.zoneName = "Visitors";
        // Once the name is given, onDeleteZone leads to navigateBack, yet the zone count is still
        // two: the zone is only created by the onLoad that follows.
        presenter.onDeleteZone();
        assertSame(Boolean.TRUE, view.doneActive);
        assertEquals(2, home.zones.size());
        presenter.onLoad();
        CloudRule.waitFor(() -> view.refreshed);
        assertEquals(3, home.zones.size());
        // The new zone is appended after the two existing ones, holding the selected device and
        // the first password with no expiry.
        Zone guests = home.zones.get(2);
        assertEquals("guests", guests.type);
        assertEquals("Visitors", guests.description);
        assertEquals(Collections.singletonList(MAC1), guests.accessibleDevices);
        assertEquals(1, guests.keys.size());
        assertEquals("guest-pass-1", guests.keys.get(0).encryptionKey);
        assertNull(guests.keys.get(0).expiresAt);

        // A home password: a refused one is told, and a home password never expires.
        Zone homeZone = home.zones.get(0);
        FakeView homeView = new FakeView();
        presenter = open(homeView, null, zone(homeZone, AccessZone.Type.HOME));
        presenter.onConfirm();
        assertEquals("new home password", homeView.shown);
        // A five-letter password is refused: a toast is shown, the view is not refreshed and the
        // home zone gains no key.
        homeView.password = "short";
        presenter.onLoad();
        CloudRule.waitFor(() -> homeView.toast != null);
        assertFalse(homeView.refreshed);
        assertTrue(homeZone.keys.isEmpty());
        homeView.password = "home-pass-22";
        homeView.expiration = expiry;
        presenter.onLoad();
        CloudRule.waitFor(() -> homeView.refreshed);
        assertEquals(1, homeZone.keys.size());
        assertEquals("home-pass-22", homeZone.keys.get(0).encryptionKey);
        assertNull(homeZone.keys.get(0).expiresAt);

        // Editing a guest password asks first; its expiry goes out in the location's time and
        // comes back as it was picked.
        Password key = new Password();
        key.id = guests.keys.get(0).id;
        key.encryptionKey = "guest-pass-1";
        key.enable = true;
        key.format = Password.PasswordType.ENCRYPTION_KEY;
        FakeView editView = new FakeView();
        // Opened with the existing key, the screen shows that key and NEVER as its expiry option,
        // since the key has no expiresAt yet.
        presenter = open(editView, key, zone(guests, AccessZone.Type.GUEST));
        presenter.onConfirm();
        assertEquals("edit password guest-pass-1", editView.shown);
        assertEquals(PasswordActivity.AutoExpireOption.NEVER, editView.expireOption);
        editView.password = "guest-pass-2";
        editView.expiration = expiry;
        // Submitting asks for confirmation and leaves the saved key unchanged; onSaveZone then
        // sends the change.
        presenter.onLoad();
        assertTrue(editView.askedToConfirm);
        assertEquals("guest-pass-1", guests.keys.get(0).encryptionKey);
        presenter.onSaveZone();
        CloudRule.waitFor(() -> editView.refreshed);
        assertEquals("guest-pass-2", guests.keys.get(0).encryptionKey);
        // The picked instant is stored shifted by the location's two-hour offset: 1900000000000
        // minus 2 × 3600000 gives 1899992800000 ms.
        assertEquals(expiry.getTime() - 2 * 3600000L, guests.keys.get(0).expiresAt.getTime());
        // Reopening with the stored expiry gives CUSTOM and the originally picked date back,
        // undoing the shift.
        key.expiresAt = guests.keys.get(0).expiresAt;
        FakeView reopened = new FakeView();
        open(reopened, key, zone(guests, AccessZone.Type.GUEST)).onConfirm();
        assertEquals(PasswordActivity.AutoExpireOption.CUSTOM, reopened.expireOption);
        assertEquals(expiry, reopened.expireDate);

        // Renaming the guest zone keeps its passwords.
        FakeView renameView = new FakeView();
        presenter = openZone(renameView, zone(guests, AccessZone.Type.GUEST), true);
        presenter.onConfirm();
        CloudRule.waitFor(() -> renameView.devices != null);
        assertEquals("edit zone Visitors", renameView.shown);
        // Renaming changes only the description; the one key saved so far remains.
        renameView.zoneName = "Friends";
        presenter.onLoad();
        CloudRule.waitFor(() -> renameView.refreshed);
        assertEquals("Friends", guests.description);
        assertEquals(1, guests.keys.size());

        // Another password for the guest zone.
        FakeView addView = new FakeView();
        presenter = openZone(addView, zone(guests, AccessZone.Type.GUEST), false);
        presenter.onConfirm();
        CloudRule.waitFor(() -> addView.devices != null);
        assertEquals("new password for Friends", addView.shown);
        // The name stays Friends, so the new key is appended after guest-pass-2 and the
        // description is unchanged.
        addView.zoneName = "Friends";
        addView.password = "guest-pass-3";
        presenter.onLoad();
        CloudRule.waitFor(() -> addView.refreshed);
        assertEquals(Arrays.asList("guest-pass-2", "guest-pass-3"),
                Arrays.asList(guests.keys.get(0).encryptionKey, guests.keys.get(1).encryptionKey));
        assertEquals("Friends", guests.description);
    }
}
