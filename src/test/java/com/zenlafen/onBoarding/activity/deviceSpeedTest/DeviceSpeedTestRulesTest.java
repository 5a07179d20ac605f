/*
 * Starts the speed test screen from the intent that DeviceSpeedTestActivity.start builds. It then
 * plays the web page's side by calling the SpeedTestJsBridge the screen registered on its WebView.
 * The steps share the prepare text and the restart button: a failure before any speed, a failure
 * after a download speed, then a run cut off by pausing. Each step's expected text follows from
 * the one before, so their order matters.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a device speed test ends badly: a page that fails before any download speed could not start
 * the test; a failure after it, or leaving the screen mid-test, is an interruption with a restart;
 * none of these runs is kept as the last result.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSpeedTestRulesTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void failuresAndInterruptionsAreShownAndNotKept() throws Exception {
        // A bare Activity serves only as the context start() launches from. The real screen is
        // built from the intent recorded on its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSpeedTestActivity.start(host, "Phone", null, "192.168.40.10", "Ann's Wi-Fi", null, new ImageView(host));
        ActivityController<DeviceSpeedTestActivity> controller = Robolectric.buildActivity(DeviceSpeedTestActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        DeviceSpeedTestActivity test = controller.get();
        TextView prepare = (TextView) test.findViewById(R.id.speed_test_prepare_text);
        View restart = test.findViewById(R.id.FloatingActionButton_speedTest);

        // No speedHandler call has come yet, so this failure counts as the test failing to start.
        bridge(test).resultHandler("failed");
        CloudRule.waitFor(() -> test.getString(R.string.speed_test_failed_to_init).equals(prepare.getText().toString()));
        assertEquals(View.VISIBLE, restart.getVisibility());

        // Tapping the prepare text starts again and hides the restart button.
        prepare.performClick();
        assertEquals(View.GONE, restart.getVisibility());
        bridge(test).speedHandler("{\"test\":\"download\",\"value\":20}");
        // A download value came first, so the same failure now reads as an interruption with a
        // restart prompt.
        bridge(test).resultHandler("failed");
        String interrupted = test.getString(R.string.speed_test_interrupted) + " " + test.getString(R.string.speed_test_restart_now);
        CloudRule.waitFor(() -> interrupted.equals(prepare.getText().toString()));

        restart.performClick();
        bridge(test).speedHandler("{\"test\":\"download\",\"value\":35}");
        // A new speed moves the text off the interruption message, which shows the restarted run
        // is live.
        CloudRule.waitFor(() -> !interrupted.equals(prepare.getText().toString()));
        controller.pause();
        // Pausing mid-test counts as an interruption and shows the same text.
        assertEquals(interrupted, prepare.getText().toString());
        controller.resume();
        // After resuming, the results still await data: none of the three runs was kept.
        assertEquals(test.getString(R.string.awaiting_device_speed_test_data),
                ((TextView) test.findViewById(R.id.TextView_testResults)).getText().toString());
        controller.pause();
    }

    private static SpeedTestJsBridge bridge(DeviceSpeedTestActivity test) {
        // Looks up the bridge in the WebView's shadow under appInterface, the name the page's
        // script calls.
        return (SpeedTestJsBridge) shadowOf((WebView) test.findViewById(R.id.speed_test_webview)).getJavascriptInterface("appInterface");
    }
}
