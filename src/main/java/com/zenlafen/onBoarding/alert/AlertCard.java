/*
 * Holds the data for one alert card and is made parcelable through Parceler. Equality and hashing
 * both go through getId, so a subclass that overrides getId decides when two cards count as the
 * same. ViewType picks a card layout resource, and Priority picks a badge drawable and a font
 * color.
 */
package com.zenlafen.onBoarding.alert;

import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcel;

@Parcel
public class AlertCard {
    public String id;
    public String title;
    public String descriptionResource;
    public int icon;
    public Priority priority;
    public int primaryButtonText;
    /**
     * New cards default to the ALERT layout, a general analytics tag and being snoozable. The
     * subclasses shown overwrite some of these in their constructors.
     */
    public ViewType viewType = ViewType.ALERT;
    public int secondaryButtonText;
    public Alert alert;
    public String analyticsViewTag = "System - View Alert Card";
    public boolean isSnoozable = true;

    /**
     * Compares only getId(), matching hashCode below, so cards with equal ids collapse into one
     * entry in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        AlertCard alertCard = (AlertCard) obj;
        return getId().equals(alertCard.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public String getId() {
        return id;
    }

    public enum ViewType {
        ALERT(R.layout.alert_card),
        RATING(R.layout.ratings_card);

        private int layout;

        ViewType(int layout) {
            this.layout = layout;
        }

        public int getLayout() {
            return layout;
        }
    }

    public enum Priority {
        LOW(R.drawable.low_priority_alert_badge, R.color.low_priority_font),
        HIGH(R.drawable.high_priority_alert_badge, R.color.high_priority_font);
        private int badgeDrawable;
        private int fontColor;

        Priority(int badgeDrawable, int fontColor) {
            this.badgeDrawable = badgeDrawable;
            this.fontColor = fontColor;
        }

        public int getBadgeDrawable() {
            return badgeDrawable;
        }

        public int getFontColor() {
            return fontColor;
        }
    }
}
