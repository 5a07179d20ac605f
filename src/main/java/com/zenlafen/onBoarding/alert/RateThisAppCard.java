/*
 * Low-priority rating card with a RATING view type and a submit button; its strings come from the
 * application instance at construction, and every instance shares the same id, the bare class
 * name.
 */
package com.zenlafen.onBoarding.alert;

import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class RateThisAppCard extends AlertCard {

    public RateThisAppCard() {
        this.id = RateThisAppCard.class.getSimpleName();
        this.title = PlumeApplication.getInstance().getString(R.string.how_do_you_rate_plume);
        this.descriptionResource = PlumeApplication.getInstance().getString(R.string.rate_this_app_card_description);
        this.icon = R.drawable.icon_favorite;
        this.priority = Priority.LOW;
        this.primaryButtonText = R.string.submit;
        this.viewType = ViewType.RATING;
        this.analyticsViewTag = "Support - App Rating Popup";
        this.isSnoozable = false;
    }
}
