/*
 * Drives the network-mode change end to end: a signed-in home with one gateway, the advanced
 * settings screen, the network mode screen, its confirm dialog, and then the screen finishing on
 * its own. The test reads the Home object from the cloud rule to see what the app sent. It reads
 * the result the activity returned from the activity's shadow.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network mode: from advanced settings, router mode is chosen and confirmed; the screen waits for
 * the gateway to come back in the new mode and returns it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModeJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void routerModeIsSetAfterConfirmAndTheGatewayRestart() throws Exception {
        Home home = cloud.signedInHome("GW0000000001");
        // 3600000 ms is one hour, so the gateway's last connection change lies an hour before the
        // test starts.
        home.gateway().connectionChangedAt = new Date(System.currentTimeMillis() - 3600000);

        AdvancedSettingsActivity settings = Screens.advancedSettings().get();
        Intent opened = Screens.follow(settings, R.id.LinearLayout_networkMode, NetworkModeActivity.class);

        // The screen is built from the intent that the settings row started, so it gets the same
        // extras the settings screen put in it.
        ActivityController<NetworkModeActivity> controller = Robolectric.buildActivity(NetworkModeActivity.class, opened).setup();
        NetworkModeActivity modes = controller.get();
        modes.findViewById(R.id.LinearLayout_routerMode).performClick();
        // The dialog is found by its fragment tag. Polling is needed because a fragment shown
        // through a transaction is not added at once.
        CloudRule.waitFor(() -> modes.getSupportFragmentManager().findFragmentByTag("switchModeDialog") != null);
        DialogFragment confirm = (DialogFragment) modes.getSupportFragmentManager().findFragmentByTag("switchModeDialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CloudRule.waitFor(() -> "router".equals(home.networkMode));
        Thread.sleep(5000);
        CloudRule.waitFor(modes::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modes).getResultCode());
        // The mode comes back under the NETWORK_MODE extra as a Parceler-wrapped enum, so it must
        // be unwrapped before comparing.
        assertEquals(SummaryResponse.NetworkMode.ROUTER,
                Parcels.unwrap(shadowOf(modes).getResultIntent().getParcelableExtra("NETWORK_MODE")));
    }
}
