/*
 * Alert card for an unreachable state whose title and description are looked up through the
 * application instance at construction, so that instance must exist first; its priority is HIGH
 * and it cannot be snoozed.
 */
package com.zenlafen.onBoarding.alert;

import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcel;

@Parcel
public class PlumeDownAlertCard extends AlertCard {

    public PlumeDownAlertCard() {
        this.id = PlumeDownAlertCard.class.getSimpleName();
        this.title = PlumeApplication.getInstance().getString(R.string.plume_not_connected);
        this.descriptionResource = PlumeApplication.getInstance().getString(R.string.modem_unreachable);
        this.icon = R.drawable.attention;
        this.priority = Priority.HIGH;
        this.primaryButtonText = R.string.tell_me_more;
        this.analyticsViewTag = "System - View Plume Down Alert Card";
        this.isSnoozable = false;
    }
}
