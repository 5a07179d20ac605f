/*
 * Drives the home screen into the topology map and its layers settings sheet, checking that the
 * two display switches are stored in AppPrefs and sent to the map's web page as JavaScript calls.
 * The WebView runs no page, so the test ends the load by hand and waits for the layers button's
 * alpha to reach 1 before clicking it. Each switch click is checked against the last evaluated
 * script before the next click replaces it, so the order of clicks and assertions matters.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The topology map's layers button opens the display settings: the frequency-band switch governs
 * the channel-number switch, each change is kept and told to the map page, and closing the sheet
 * brings the layers button back.
 */
@RunWith(RobolectricTestRunner.class)
public class TopologySettingsJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void layerSwitchesAreKeptAndToldToTheMap() throws Exception {
        cloud.onboardedHome("GW0000000001");

        ActivityController<HomeScreenActivity> homeScreen = Screens.start(HomeScreenActivity.class);
        homeScreen.get().findViewById(R.id.LinearLayout_nav_topology).performClick();
        // The drawer click only records the intent, so the test builds TopologyActivity from it.
        Intent opened = shadowOf(homeScreen.get()).getNextStartedActivity();
        // Home is paused and stopped before the map is set up, in the order Android uses when one
        // screen replaces another.
        homeScreen.pause().stop();
        TopologyActivity topology = Robolectric.buildActivity(TopologyActivity.class, opened).setup().get();
        WebView map = (WebView) topology.findViewById(R.id.Webview_topology);
        ShadowWebView page = shadowOf(map);
        // Calling onPageFinished with the last requested URL stands in for the map page finishing
        // its load.
        page.getWebViewClient().onPageFinished(map, page.getLastLoadedUrl());
        View layers = topology.findViewById(R.id.FloatingActionButton_layers);
        // An alpha of 1 is the sign that the button has faded in and can be clicked.
        CloudRule.waitFor(() -> layers.getAlpha() == 1f);

        layers.performClick();
        CloudRule.waitFor(() -> topology.getSupportFragmentManager().findFragmentByTag("TopologyConfigurationBottomSheet") != null);
        TopologySettingsDialogFragment settings = (TopologySettingsDialogFragment) topology.getSupportFragmentManager()
                .findFragmentByTag("TopologyConfigurationBottomSheet");
        // The switches are looked up in the sheet's dialog, where the bottom sheet's content
        // lives.
        Switch bands = (Switch) settings.getDialog().findViewById(R.id.Switch_frequencyBands);
        Switch channels = (Switch) settings.getDialog().findViewById(R.id.Switch_channelNumbers);
        // Starting state: bands off, so the channel switch is greyed out.
        assertFalse(bands.isChecked());
        assertFalse(channels.isEnabled());

        bands.performClick();
        assertTrue(channels.isEnabled());
        assertEquals("toggleFrequencyBands(true);", page.getLastEvaluatedJavascript());
        channels.performClick();
        assertEquals("toggleChannelNumbers(true);", page.getLastEvaluatedJavascript());
        // After both clicks, both preferences are true.
        assertTrue(AppPrefs.isTopologyFreqBandEnabled() && AppPrefs.isTopologyChannelNumberEnabled());

        // Bands off takes channel numbers off with it.
        bands.performClick();
        // Turning bands off unchecks and disables the channel switch and clears its preference,
        // but the last script sent is the bands one.
        assertFalse(channels.isChecked());
        assertFalse(channels.isEnabled());
        assertFalse(AppPrefs.isTopologyChannelNumberEnabled());
        assertEquals("toggleFrequencyBands(false);", page.getLastEvaluatedJavascript());

        settings.dismiss();
        // Closing is confirmed by the tag disappearing and the layers button showing fully again.
        CloudRule.waitFor(() -> topology.getSupportFragmentManager().findFragmentByTag("TopologyConfigurationBottomSheet") == null
                && layers.getAlpha() == 1f);
    }
}
