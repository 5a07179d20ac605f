/*
 * Fixed low-priority card that cannot be snoozed. Its id is its class name, so all instances
 * compare equal. Its title and description are resolved from string resources through the
 * application instance at construction.
 */
package com.zenlafen.onBoarding.alert;

import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class MultiPasswordFtuxCard extends AlertCard{
    public MultiPasswordFtuxCard() {
        id = MultiPasswordFtuxCard.class.getSimpleName();
        title = PlumeApplication.getInstance().getString(R.string.introducing_plume_homepass);
        descriptionResource = PlumeApplication.getInstance().getString(R.string.multipass_ftux_card_description);
        icon = R.drawable.icon_key_dark;
        priority = AlertCard.Priority.LOW;
        primaryButtonText = R.string.show_me;
        analyticsViewTag = "System - View HomePass Alert Card";
        isSnoozable = false;
    }
}
