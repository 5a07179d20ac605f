package com.zenlafen.onBoarding.activity.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlafen.onBoarding.activity.common.ConnectionErrorActivity;
import com.zenlafen.onBoarding.activity.ispSpeedTest.DashboardActivity;
import com.zenlafen.onBoarding.activity.settings.PasswordActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone loses its connection: a screen that loads from the cloud shows the offline view and
 * the new-password screen hands over to the offline screen; when the connection comes back the
 * offline screen closes and the first screen loads again by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void offlineScreensRetryWhenTheConnectionReturns() throws Exception {
        // The owner's name is stored as the signed-in user name before home starts.
        AppPrefs.setUserName(cloud.onboardedHome("GW0000000001").owner.name);
        Application app = RuntimeEnvironment.getApplication();

        ActivityController<HomeScreenActivity> homeScreen = Screens.start(HomeScreenActivity.class);
        // Connectivity is turned off after home has started, so only the screens opened afterwards
        // meet the offline state.
        connected(false);
        cloud.cloud().goDown();

        homeScreen.get().findViewById(R.id.LinearLayout_nav_speedTest).performClick();
        Intent opened = shadowOf(homeScreen.get()).getNextStartedActivity();
        // Home is paused and stopped before the dashboard is built, so only the new screen is in
        // the foreground.
        homeScreen.pause().stop();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, opened).setup().get();
        String offline = app.getString(R.string.step_event_no_internet_connection);
        CloudRule.waitFor(() -> shows(dashboard, offline));

        ActivityController<PasswordActivity> password = Screens.start(PasswordActivity.class);
        // Waits until the password screen has started another activity, which must be the
        // connection-error screen.
        CloudRule.waitFor(() -> shadowOf(password.get()).peekNextStartedActivity() != null);
        opened = shadowOf(password.get()).getNextStartedActivity();
        assertEquals(ConnectionErrorActivity.class.getName(), opened.getComponent().getClassName());
        password.pause().stop();
        ConnectionErrorActivity offlineScreen = Robolectric.buildActivity(ConnectionErrorActivity.class, opened).setup().get();
        assertTrue(shows(offlineScreen, offline));

        // Order matters: the cloud comes back and connectivity reads as connected before the
        // broadcast, so receivers that check the network then see it up.
        cloud.cloud().comeBack();
        connected(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The error screen finishing and the dashboard drawing `Button_download` on its own are
        // the retry the test expects.
        CloudRule.waitFor(offlineScreen::isFinishing);
        CloudRule.waitFor(() -> dashboard.findViewById(R.id.Button_download) != null);
        assertFalse(shows(dashboard, offline));
    }

    /**
     * Replaces the active network with a Wi-Fi one in the CONNECTED or DISCONNECTED state; the
     * subtype is 0 and the network is marked available in both cases.
     */
    private static void connected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Searches the activity's whole decor view, so the text is found in any view of the window.
     */
    private static boolean shows(Activity activity, String text) {
        return Screens.shows(activity.getWindow().getDecorView(), text);
    }
}
