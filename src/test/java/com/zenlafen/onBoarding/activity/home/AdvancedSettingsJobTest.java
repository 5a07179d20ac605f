/*
 * Builds the home screen, follows its drawer's advanced entry to the intent it starts, and builds
 * AdvancedSettingsActivity from that intent. The Home object is shared with the cloud rule. The
 * screen reads back what is set on it before loading (subnet) and after (gateway online), and the
 * change the screen makes (upnp) is checked on it.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Switch;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.settings.AdvancedSettingsActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Advanced settings: the home drawer opens them, they show the cloud's network settings, the UPnP
 * switch changes the cloud's, and settings the cloud disables show its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void drawerOpensAdvancedSettingsAndUpnpSwitchLandsInTheCloud() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001");
        // Three octets are given, and the screen shows them as 10.0.7.x.
        home.subnet = "10.0.7";

        HomeScreenActivity homeScreen = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        Intent opened = Screens.follow(homeScreen, R.id.LinearLayout_nav_advanced, AdvancedSettingsActivity.class);

        ActivityController<AdvancedSettingsActivity> controller = Robolectric.buildActivity(AdvancedSettingsActivity.class, opened).setup();
        AdvancedSettingsActivity settings = controller.get();
        // The condition is polled from the start, so it checks that the row exists before reading
        // its text.
        CloudRule.waitFor(() -> settings.findViewById(R.id.TextView_subnet_address) != null
                && "10.0.7.x".equals(((TextView) settings.findViewById(R.id.TextView_subnet_address)).getText().toString()));
        // Nothing else is set on the home, so network mode and DNS show their default labels and
        // UPnP starts off.
        assertEquals(settings.getString(R.string.auto_router_mode), ((TextView) settings.findViewById(R.id.TextView_networkMode)).getText().toString());
        assertEquals(settings.getString(R.string.isp_dns_default), ((TextView) settings.findViewById(R.id.TextView_dns)).getText().toString());
        Switch upnp = (Switch) settings.findViewById(R.id.Switch_upnp);
        assertEquals(false, upnp.isChecked());

        // The row is tapped rather than the switch itself, and the flipped value shows up as
        // home.upnp.
        settings.findViewById(R.id.RelativeLayout_upNp).performClick();
        CloudRule.waitFor(() -> home.upnp);

        // With the gateway offline the cloud disables the settings: rows show its reason instead.
        home.gateway().online = false;
        // Pausing and resuming makes the screen fetch the settings again, now with the gateway
        // offline.
        controller.pause().resume();
        CloudRule.waitFor(() -> !upnp.isEnabled());
        settings.findViewById(R.id.LinearLayout_networkMode).performClick();
        // A disabled row starts no activity; a dialog appears instead.
        assertNull(shadowOf(settings).getNextStartedActivity());
        AlertDialog unavailable = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is the cloud's reason string exactly as given, not a localized label.
        assertEquals("gatewayDisconnected", ((TextView) unavailable.findViewById(android.R.id.message)).getText().toString());
    }
}
