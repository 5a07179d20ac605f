/*
 * Sets up a home with two problems at once, an offline gateway and a TV in poor health. It follows
 * each alert card from the toolbar badge into its troubleshooting screen. Each screen is built by
 * hand from the intent the previous one started, read from its Robolectric shadow. The last step
 * hands the device screen's result back to the home screen, then checks that the cloud closed the
 * alert and the badge dropped to one. tapCard matches cards by their exact title text.
 */
package com.zenlafen.onBoarding.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.activity.device.DeviceTroubleshootingActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.ClientDevice;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home alert sheet: the gateway-down card opens the offline troubleshooting pages (with the
 * cloud's diagrams page); the card of a device the cloud reports with a poor connection opens the
 * device troubleshooting, whose "buy a pod" opens the store for this home and whose "performance
 * acceptable" closes the alert on the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertTroubleshootingJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void alertCardsOpenTheirTroubleshooting() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001");
        home.gateway().online = false;
        ClientDevice tv = home.addDevice("aa:bb:cc:00:00:01", "Living room TV", home.gateway());
        tv.icon = "tv";
        // The offline gateway and the poor-health TV give the two alerts the badge waits for.
        tv.poorHealth = true;

        ActivityController<HomeScreenActivity> controller = Screens.start(HomeScreenActivity.class);
        HomeScreenActivity homeScreen = controller.get();
        // The badge is the action view of the alerts menu item, and tapping it brings up the card
        // sheet.
        View badge = ((Toolbar) homeScreen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_alerts).getActionView();
        TextView count = (TextView) badge.findViewById(R.id.Button_alertBadge);
        CloudRule.waitFor(() -> "2".equals(count.getText().toString()));

        badge.performClick();
        tapCard(homeScreen, homeScreen.getString(R.string.plume_not_connected));
        Intent opened = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(PlumeDownTroubleshootingActivity.class.getName(), opened.getComponent().getClassName());
        PlumeDownTroubleshootingActivity plumeDown = Robolectric.buildActivity(PlumeDownTroubleshootingActivity.class, opened).setup().get();
        ViewPager pages = (ViewPager) plumeDown.findViewById(R.id.ViewPager_troubleshooting);
        // The offline troubleshooting has two pages.
        assertEquals(2, pages.getAdapter().getCount());
        plumeDown.findViewById(R.id.TextView_viewDiagrams).performClick();
        Intent diagrams = shadowOf(plumeDown).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), diagrams.getComponent().getClassName());
        // The diagrams page is under /hc/ on the cloud's URL and opens in WebActivity through
        // EXTRA_URL.
        assertTrue(diagrams.getStringExtra("EXTRA_URL").startsWith(cloud.cloud().url() + "/hc/"));

        // The device's poor-health alert, as the cloud gives it.
        badge.performClick();
        // The card title is built from the device's name.
        tapCard(homeScreen, "Living room TV has a poor connection");
        opened = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(DeviceTroubleshootingActivity.class.getName(), opened.getComponent().getClassName());
        DeviceTroubleshootingActivity device = Robolectric.buildActivity(DeviceTroubleshootingActivity.class, opened).setup().get();
        assertEquals("Living room TV", ((TextView) device.findViewById(R.id.TextView_device)).getText().toString());
        // The pod shown is the gateway the TV was added to.
        assertEquals("SuperPod 0001", ((TextView) device.findViewById(R.id.TextView_pod)).getText().toString());
        device.findViewById(R.id.TextView_buyPod).performClick();
        // The store link carries owner id, home id, partner and the signed-in token as query
        // parameters, in this order.
        assertEquals(cloud.cloud().url() + "/pods?customerId=" + home.owner.id + "&locationId=" + home.id + "&partner=Gamma&token=token-ann",
                shadowOf(device).getNextStartedActivity().getStringExtra("EXTRA_URL"));
        device.findViewById(R.id.TextView_performanceAcceptable).performClick();
        // This tap finishes the device screen with RESULT_OK; the closed alert is checked only
        // after that result reaches the home screen.
        assertTrue(device.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(device).getResultCode());
        // Robolectric does not pass results between hand-built activities, so the result is
        // delivered to the home screen through its shadow.
        shadowOf(homeScreen).receiveResult(opened, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        // The cloud records the alert as performanceAcceptable and clears the TV's poorHealth.
        CloudRule.waitFor(() -> "performanceAcceptable".equals(tv.alertState) && !tv.poorHealth);
        // Only the gateway alert is left.
        assertEquals("1", count.getText().toString());
    }

    /**
     * Scans the laid-out rows rather than the adapter, so the card must be on screen. It clicks
     * the primary button of the first row whose title matches and fails with the title if none
     * does. It first waits for at least one row, because the sheet may be empty just after the
     * badge tap.
     */
    private static void tapCard(HomeScreenActivity homeScreen, String title) throws Exception {
        RecyclerView cards = (RecyclerView) homeScreen.findViewById(R.id.RecyclerView_cards);
        CloudRule.waitFor(() -> cards.getChildCount() > 0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View row = cards.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.TextView_title)).getText().toString())) {
                row.findViewById(R.id.Button_primary).performClick();
                return;
            }
        }
        throw new AssertionError("no card " + title);
    }
}
