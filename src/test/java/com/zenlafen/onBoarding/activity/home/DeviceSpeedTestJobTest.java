package com.zenlafen.onBoarding.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.deviceSpeedTest.DeviceSpeedTestActivity;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.SpeedTestJsBridge;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device speed test: "this device" on the home screen opens the speed test, which loads the cloud's
 * speed test page; the page reports through the bridge as its script does (download and upload
 * speeds, shown as they come, each phase's end, the result), and the screen shows and keeps this
 * run's result with the Wi-Fi it ran on, beside the ISP's latest result from the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSpeedTestJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void pageReportsThroughTheBridgeAndTheResultIsKept() throws Exception {
        cloud.onboardedHome("GW0000000001").isp = "Fibre Co";
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"Ann's Wi-Fi\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        ActivityController<HomeScreenActivity> homeController = Screens.start(HomeScreenActivity.class);
        HomeScreenActivity homeScreen = homeController.get();
        Intent opened = Screens.follow(homeScreen, R.id.thisDevice_ImageView, DeviceSpeedTestActivity.class);

        ActivityController<DeviceSpeedTestActivity> testController = Robolectric.buildActivity(DeviceSpeedTestActivity.class, opened).setup();
        DeviceSpeedTestActivity test = testController.get();
        WebView page = (WebView) test.findViewById(R.id.speed_test_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(cloud.cloud().url() + "/speedtest/"));
        TextView ispTitle = (TextView) test.findViewById(R.id.isp_result_title);
        CloudRule.waitFor(() -> ispTitle.getText().toString().contains("Fibre Co"));
        TextView results = (TextView) test.findViewById(R.id.TextView_testResults);
        assertEquals(test.getString(R.string.awaiting_device_speed_test_data), results.getText().toString());

        SpeedTestJsBridge bridge = (SpeedTestJsBridge) shadowOf(page).getJavascriptInterface("appInterface");
        bridge.speedHandler("{\"test\":\"download\",\"value\":12.1}");
        TextView downloadFraction = (TextView) test.findViewById(R.id.download).findViewById(R.id.speed_test_download_speed_fraction);
        CloudRule.waitFor(() -> ".10".equals(downloadFraction.getText().toString()));
        // Within the arc's scale, the speed stands in the medium weight.
        TextView downloadSpeed = (TextView) test.findViewById(R.id.download).findViewById(R.id.speed_test_download_speed);
        assertEquals(Typeface.createFromAsset(app.getAssets(), "fonts/Wigrum-Medium.otf"), downloadSpeed.getTypeface());
        bridge.speedHandler("{\"test\":\"download\",\"value\":48.25}");
        bridge.startHandler("downloadFinished");
        bridge.speedHandler("{\"test\":\"upload\",\"value\":11.5}");
        bridge.startHandler("uploadFinished");
        bridge.resultHandler("completed");
        CloudRule.waitFor(() -> results.getText().toString().contains("48.25 Mbps down, 11.50 Mbps up"));
        assertTrue(results.getText().toString().endsWith("connected to Ann's Wi-Fi"));
        assertEquals(test.getString(R.string.speedy_device_desc),
                ((TextView) test.findViewById(R.id.TextView_cometaryResults)).getText().toString());
        // Screens left open would answer the next test's bus events.
        homeController.pause();
        testController.pause();
    }
}
