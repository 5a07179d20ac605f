/*
 * Creates a guest password from the Wi-Fi dashboard's second page and checks the zone the cloud
 * stored. It then uses the guest card to open its devices sheet, share an invitation, and delete
 * the password through the overflow menu and a confirm dialog. The dashboard's controller lives
 * for the whole test; it is paused and resumed to reload after the test puts the guest phone on
 * the new zone. Expiry is checked against the location's time zone, which is set in prefs before
 * any screen opens.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.view.WifiPasswordEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;
import com.zenlafen.standin.Zone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guest access from the Wi-Fi dashboard: a new guest zone with one device and a password that
 * expires in an hour (sent in the location's time), its devices sheet, sharing the password as
 * an invitation, and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestAccessJobTest {

    /**
     * The one device picked for the zone; the second device only brings the list to two rows.
     */
    private static final String MAC1 = "aa:bb:cc:00:00:01";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void guestPasswordIsCreatedSharedAndDeleted() throws Exception {
        Home home = cloud.signedInHome();
        home.ssid = "AnnNet";
        // The gateway is linked both ways, pod to home and home to pod, before the dashboard
        // loads.
        Pod gateway = cloud.state().addPod("GW1000000001", "PP203X");
        gateway.home = home;
        home.nodes.add(gateway);
        home.addDevice(MAC1, "Guest phone", null);
        home.addDevice("aa:bb:cc:00:00:02", "Laptop", null);
        // The location's time zone (UTC+2), as the home screen stored it.
        AppPrefs.setLocation("Etc/GMT-2");

        // The controller is kept so the dashboard can be paused and resumed later to reload.
        ActivityController<WifiSettingsActivity> controller = Robolectric.buildActivity(WifiSettingsActivity.class).setup();
        WifiSettingsActivity wifi = controller.get();
        CloudRule.waitFor(() -> wifi.findViewById(R.id.ViewPager_category) != null);
        ((ViewPager) wifi.findViewById(R.id.ViewPager_category)).setCurrentItem(1);
        wifi.findViewById(R.id.FloatingActionButton_addPassword).performClick();
        Intent opened = shadowOf(wifi).getNextStartedActivity();
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, opened).setup().get();
        RecyclerView devices = (RecyclerView) screen.findViewById(R.id.RecyclerView_devices);
        // Waits for both devices, so child 0 is a known row; the zone check below shows it is the
        // guest phone.
        CloudRule.waitFor(() -> devices.getAdapter() != null && devices.getChildCount() == 2);
        ((ValidateEditText) screen.findViewById(R.id.EditText_accessZoneName)).setText("Visitors");
        ((WifiPasswordEditText) screen.findViewById(R.id.WifiPasswordEditText)).setText("guest-pass-1");
        devices.getChildAt(0).performClick();
        ((Spinner) screen.findViewById(R.id.Spinner_autoDisable)).setSelection(PasswordActivity.AutoExpireOption.ONE_HOUR.ordinal());
        // Taken just before saving. For example, at 12:00 UTC picked is 13:00, and the stored
        // expiry must be within a minute of 11:00 UTC.
        long picked = System.currentTimeMillis() + 3600000L;
        shadowOf(screen).clickMenuItem(R.id.menu_done);
        CloudRule.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Index 2: the home already had two zones, and the count returning to 2 after the delete
        // confirms it.
        Zone guests = home.zones.get(2);
        assertEquals("guests", guests.type);
        assertEquals("Visitors", guests.description);
        // Only the picked device may use the zone.
        assertEquals(Collections.singletonList(MAC1), guests.accessibleDevices);
        assertEquals("guest-pass-1", guests.keys.get(0).encryptionKey);
        // An hour from now on the location's clock, shifted by its two hours.
        assertEquals(picked - 2 * 3600000L, guests.keys.get(0).expiresAt.getTime(), 60000d);

        // Back on the dashboard the guest card shows the password; the guest's phone uses it.
        home.device(MAC1).zoneId = guests.id;
        // The cloud is edited directly to put the guest phone on the new zone and key, so the
        // reloaded card has a device using the password.
        home.device(MAC1).keyId = guests.keys.get(0).id;
        shadowOf(wifi).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Pausing and resuming makes the dashboard reload from the cloud with the phone joined.
        controller.pause().resume();
        // instantiateItem returns the fragment the pager already holds for page 1 rather than
        // making a new one.
        Fragment guestPage = (Fragment) ((ViewPager) wifi.findViewById(R.id.ViewPager_category)).getAdapter()
                .instantiateItem((ViewPager) wifi.findViewById(R.id.ViewPager_category), 1);
        CloudRule.waitFor(() -> guestPage.getView() != null && guestPage.getView().findViewById(R.id.RelativeLayout_password) != null
                && guestPage.getView().findViewById(R.id.RelativeLayout_password).getVisibility() == View.VISIBLE);

        guestPage.getView().findViewById(R.id.RelativeLayout_password).performClick();
        // The devices sheet is awaited but not dismissed before the next click.
        CloudRule.waitFor(() -> wifi.getSupportFragmentManager().findFragmentByTag("PasswordsDevicesBottomSheet") != null);

        guestPage.getView().findViewById(R.id.ImageView_share).performClick();
        // Peek leaves the intent in place; the next line takes it.
        CloudRule.waitFor(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        // The started intent is a chooser that carries the share intent in EXTRA_INTENT.
        Intent share = shadowOf(wifi).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing created an invitation in the cloud; the shared text must link to its first key.
        String invitation = home.invitations.keySet().iterator().next();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/invitations/" + invitation));

        guestPage.getView().findViewById(R.id.ImageView_overflow).performClick();
        // The overflow opens a popup window whose content is a ListView of menu items.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.delete) {
                // The item is picked by its id, not its position, so reordering the menu does not
                // break the test.
                menu.performItemClick(null, i, i);
            }
        }
        CloudRule.waitFor(() -> wifi.getSupportFragmentManager().findFragmentByTag("DELETE_PASSWORD_TAG") != null);
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) wifi.getSupportFragmentManager().findFragmentByTag("DELETE_PASSWORD_TAG");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Back to the two zones the home started with.
        CloudRule.waitFor(() -> home.zones.size() == 2);
        // Deleting the guest zone puts the guest phone back in the home zone.
        assertEquals(Zone.HOME_ID, home.device(MAC1).zoneId);
    }
}
