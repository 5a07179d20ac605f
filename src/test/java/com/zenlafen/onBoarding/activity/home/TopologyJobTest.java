/*
 * Robolectric test that opens the network map from the home drawer. It checks that the map's web
 * view was asked to load the cloud's forceGraph page for the owner and home, then fetches that
 * page itself with the view's extra headers and expects the gateway's nickname in it. It then
 * calls the "Android" JavaScript bridge the way the page would, once with the gateway's serial and
 * once with a device MAC, and checks that pod details and device details open with the cloud's
 * names.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.Intent;
import android.webkit.WebView;

import com.zenlafen.onBoarding.PodJsBridge;
import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.activity.pod.PodDetailsActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topology: the home drawer opens the network map, a page of the cloud for this location asked with
 * the session token; tapping a pod or a device on the page (its "Android" bridge) opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class TopologyJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void mapComesFromTheCloudAndAPodTapOpensItsDetails() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001");
        Account ann = home.owner;
        // The gateway's nickname is what the fetched page and the pod details must show, and the
        // TV's name is what the device details must show.
        home.gateway().nickname = "Hallway";
        home.addDevice("aa:bb:cc:00:00:01", "Living room TV", home.gateway());

        ActivityController<HomeScreenActivity> homeController = Screens.start(HomeScreenActivity.class);
        HomeScreenActivity homeScreen = homeController.get();
        Intent opened = Screens.follow(homeScreen, R.id.LinearLayout_nav_topology, TopologyActivity.class);
        ActivityController<TopologyActivity> topologyController = Robolectric.buildActivity(TopologyActivity.class, opened).setup();
        TopologyActivity topology = topologyController.get();
        CloudRule.waitFor(() -> topology.findViewById(R.id.Webview_topology) != null);
        WebView map = (WebView) topology.findViewById(R.id.Webview_topology);

        // The web view fetches what the screen asked for; here the host does it.
        String url = shadowOf(map).getLastLoadedUrl();
        // The URL must start with the cloud's base plus `/api/Customers/` + owner id +
        // `/locations/` + home id + `/forceGraph?`; the URL is the assert message, so a failure
        // shows it.
        assertTrue(url, url.startsWith(cloud.cloud().url() + "/api/Customers/" + ann.id + "/locations/" + home.id + "/forceGraph?"));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // The web view's extra HTTP headers are copied onto the connection, so the cloud sees the
        // request as the screen asked for it and answers 200.
        for (Map.Entry<String, String> header : shadowOf(map).getLastAdditionalHttpHeaders().entrySet()) {
            page.setRequestProperty(header.getKey(), header.getValue());
        }
        assertEquals(200, page.getResponseCode());
        try (InputStream body = page.getInputStream()) {
            // The `\A` delimiter makes Scanner return the whole body as one token, which must
            // contain the gateway's nickname.
            assertTrue(new Scanner(body, "UTF-8").useDelimiter("\\A").next().contains("Hallway"));
        }

        ((PodJsBridge) shadowOf(map).getJavascriptInterface("Android")).onPodSelected("GW0000000001");
        opened = shadowOf(topology).getNextStartedActivity();
        assertEquals(PodDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PodDetailsActivity> details = Robolectric.buildActivity(PodDetailsActivity.class, opened).setup();
        CloudRule.waitFor(() -> "Hallway".equals(((android.widget.EditText) details.get().findViewById(R.id.EditText_podName)).getText().toString()));

        // A device on the map opens the device's details.
        ((PodJsBridge) shadowOf(map).getJavascriptInterface("Android")).onDeviceSelected("aa:bb:cc:00:00:01");
        ActivityController<DeviceDetailsActivity> device = Robolectric.buildActivity(DeviceDetailsActivity.class,
                shadowOf(topology).getNextStartedActivity()).setup();
        CloudRule.waitFor(() -> "Living room TV".equals(((android.widget.EditText) device.get().findViewById(R.id.EditText_deviceName)).getText().toString()));
        // Screens left open would answer the next test's bus events.
        homeController.pause();
        topologyController.pause();
        details.pause();
        device.pause();
    }
}
