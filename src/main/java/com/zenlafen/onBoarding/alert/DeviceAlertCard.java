/*
 * Alert card tied to one device by its mac. It has high priority, a tell-me-more button and its
 * own analytics tag.
 */
package com.zenlafen.onBoarding.alert;

import com.zenlafen.plume.kappa.R;

import org.parceler.Parcel;

@Parcel
public class DeviceAlertCard extends AlertCard {
    public String deviceIcon;
    public String podName;
    public String deviceName;
    public String mac;

    public DeviceAlertCard() {
        id = NodeAlertCard.class.getSimpleName() + ":" + mac;
        priority = Priority.HIGH;
        primaryButtonText = R.string.tell_me_more;
        analyticsViewTag = "System - Poor Device Health Alert";

    }

    /**
     * Built on each call, so equality follows mac. For example, mac "aa" gives
     * "DeviceAlertCard:aa".
     */
    @Override
    public String getId() {
        return DeviceAlertCard.class.getSimpleName() + ":" + mac;
    }
}
