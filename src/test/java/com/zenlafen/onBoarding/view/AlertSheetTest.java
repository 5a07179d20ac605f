package com.zenlafen.onBoarding.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlafen.onBoarding.alert.AlertCard;
import com.zenlafen.onBoarding.alert.DeviceAlertCard;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.kappa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The alert sheet keeps one card per pod, per device and one for the gateway being down: a card
 * for the same pod or device replaces the one there, cards of other pods and devices stay.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertSheetTest {

    @Test
    public void keepsOneCardPerPodAndDeviceAndTheBadgeCountsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertSheet sheet = new AlertSheet(activity);
        activity.setContentView(sheet);
        RoboMenuItem badgeItem = new RoboMenuItem(R.id.action_alerts);
        badgeItem.setActionView(LayoutInflater.from(activity).inflate(R.layout.alert_badge_action, null));
        sheet.setAlertBadge(badgeItem);
        TextView badge = (TextView) badgeItem.getActionView().findViewById(R.id.Button_alertBadge);

        sheet.addAlert(podCard("pod-1"));
        sheet.addAlert(podCard("pod-2"));
        sheet.addAlert(podCard("pod-1"));
        sheet.addAlert(deviceCard("aa:bb:cc:00:00:01"));
        sheet.addAlert(deviceCard("aa:bb:cc:00:00:02"));
        // a device whose mac reads like a pod id is still another card
        sheet.addAlert(deviceCard("pod-2"));
        sheet.setAlerts(SummaryResponse.ConnectionState.DISCONNECTED);
        sheet.setAlerts(SummaryResponse.ConnectionState.DISCONNECTED);
        sheet.updateBadge();
        assertEquals("6", badge.getText().toString());
        assertTrue(badgeItem.isVisible());

        // the troubleshooting screens get the card through a parcel; it is still the same card
        NodeAlertCard parceled = Parcels.unwrap(Parcels.wrap(podCard("pod-2")));
        sheet.removeAlert(parceled);
        assertEquals("5", badge.getText().toString());

        sheet.show2();
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.RecyclerView_cards);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    private static NodeAlertCard podCard(String nodeId) {
        NodeAlertCard card = new NodeAlertCard();
        card.title = "Pod too far";
        card.nodeId = nodeId;
        card.podName = "Kitchen";
        return card;
    }

    private static AlertCard deviceCard(String mac) {
        DeviceAlertCard card = new DeviceAlertCard();
        card.title = "Poor connection";
        card.mac = mac;
        card.deviceName = "Phone";
        return card;
    }
}
