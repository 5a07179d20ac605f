/*
 * Checks the Wi-Fi settings paths against the cloud rule's home record. First a rename is tried
 * before home has loaded, and it must fail. Loading home then stores the time zone and network in
 * AppPrefs, and the test opens the settings page from the drawer and renames the network. The
 * older settings page shows the new name, copies the stored password, changes it and opens the
 * firmware update. Screens are built one after another from the intents recorded by the previous
 * screen, and each cloud write is awaited before the record is checked.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.settings.EditWifiActivity;
import com.zenlafen.onBoarding.activity.settings.FwUpdateActivity;
import com.zenlafen.onBoarding.activity.settings.LegacyWifiSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.WifiSettingsActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wi-Fi settings from the home drawer: home stores the location's time zone, capabilities and
 * Wi-Fi network (its name shown on home); a multi-password network opens the zone dashboard, whose
 * name edit lands in the cloud (a refused one changes nothing); the older page copies the password,
 * changes it, and offers the firmware update.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingsJobTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void drawerOpensWifiSettingsWhoseChangesLandInTheCloud() throws Exception {
        Home home = cloud.onboardedHome();
        // After home loads, the time zone is expected to come back through AppPrefs.getLocation.
        home.timezone = "Etc/GMT-2";
        // Onboarded on another phone: this one learns the network from the cloud.
        home.addWifiNetwork("AnnNet", "annpass123");
        // A gateway on firmware 1.9.0 joins the home's nodes; the update row on the older page
        // depends on it.
        Pod gateway = cloud.state().addPod("GW1000000001", "PP203X");
        gateway.home = home;
        gateway.firmware = "1.9.0";
        home.nodes.add(gateway);

        // Before home has loaded, this phone knows no password: the cloud refuses a rename, the name stays.
        EditWifiActivity refused = Screens.start(EditWifiActivity.class).get();
        ((ValidateEditText) refused.findViewById(R.id.ValidateEditText_wifiName)).setText("AnnNet 5G");
        // Without a known password the request is refused; the test waits for any toast, not a
        // given text.
        refused.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The cloud record keeps the old name.
        assertEquals("AnnNet", home.ssid);

        HomeScreenActivity homeScreen = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Home loading is what fills in the stored location.
        CloudRule.waitFor(() -> "Etc/GMT-2".equals(AppPrefs.getLocation()));
        CloudRule.waitFor(() -> "Connected to AnnNet".equals(((TextView) homeScreen.findViewById(R.id.connectedTo_TextView)).getText().toString()));
        Intent next = Screens.follow(homeScreen, R.id.LinearLayout_nav_wifi, WifiSettingsActivity.class);
        WifiSettingsActivity wifi = Robolectric.buildActivity(WifiSettingsActivity.class, next).setup().get();
        // The null check comes first because the row may not be inflated yet.
        CloudRule.waitFor(() -> wifi.findViewById(R.id.TextView_ssid) != null
                && "AnnNet".equals(((TextView) wifi.findViewById(R.id.TextView_ssid)).getText().toString()));

        wifi.findViewById(R.id.TextView_ssid).performClick();
        EditWifiActivity editName = Robolectric.buildActivity(EditWifiActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup().get();
        ((ValidateEditText) editName.findViewById(R.id.ValidateEditText_wifiName)).setText("AnnNet 5G");
        editName.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(editName::isFinishing);
        // A rename that goes through updates both the cloud record and the stored SSID.
        assertEquals("AnnNet 5G", home.ssid);
        assertEquals("AnnNet 5G", AppPrefs.getWifiSsid());

        // The older page: the gateway's firmware is behind, so the update row shows.
        LegacyWifiSettingsActivity legacy = Screens.start(LegacyWifiSettingsActivity.class).get();
        // The password row turning visible is taken as the sign the page has loaded.
        CloudRule.waitFor(() -> legacy.findViewById(R.id.LinearLayout_homePass) != null
                && legacy.findViewById(R.id.LinearLayout_homePass).getVisibility() == View.VISIBLE);
        assertEquals("AnnNet 5G", ((TextView) legacy.findViewById(R.id.yourSsid_TextView)).getText().toString());
        legacy.findViewById(R.id.copy_ImageButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) legacy.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button places the password learned from the cloud on the clipboard.
        assertEquals("annpass123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        legacy.findViewById(R.id.password_LinearLayout).performClick();
        EditWifiActivity editPassword = Robolectric.buildActivity(EditWifiActivity.class,
                shadowOf(legacy).getNextStartedActivity()).setup().get();
        ((ValidateEditText) editPassword.findViewById(R.id.WifiPasswordEditText_password)).setText("newpass456");
        editPassword.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(editPassword::isFinishing);
        // The new password lands in the first key of the first zone, and the network name is left
        // as it was.
        assertEquals("newpass456", home.zones.get(0).keys.get(0).encryptionKey);
        assertEquals("AnnNet 5G", home.ssid);

        legacy.findViewById(R.id.TextView_update).performClick();
        Intent update = shadowOf(legacy).getNextStartedActivity();
        assertEquals(FwUpdateActivity.class.getName(), update.getComponent().getClassName());
        FwUpdateActivity fwUpdate = Robolectric.buildActivity(FwUpdateActivity.class, update).setup().get();
        // The update screen comes up holding a single fragment.
        assertEquals(1, fwUpdate.getSupportFragmentManager().getFragments().size());
    }
}
