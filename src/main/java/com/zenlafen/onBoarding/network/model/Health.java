/*
 * Holds a health score and a status. Each status maps a JSON value to a display string resource
 * and a color resource.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcel;

@Parcel
public class Health {

    /**
     * Gson reads the lower-case JSON names through SerializedName. NOT_CONNECTED shows the offline
     * string but reuses the calculating color, so it looks the same as CALCULATING except for its
     * text.
     */
    public enum Status {
        @SerializedName(value = "excellent") EXCELLENT(R.string.excellent_health, R.color.excellent_health),
        @SerializedName(value = "good") GOOD(R.string.good_health, R.color.good_health),
        @SerializedName(value = "fair") FAIR(R.string.fair_health, R.color.fair_health),
        @SerializedName(value = "poor") POOR(R.string.poor_health, R.color.poor_health),
        @SerializedName(value = "weak") WEAK(R.string.weak_health, R.color.weak_health),
        @SerializedName(value = "calculating") CALCULATING(R.string.calculating_health, R.color.calculating_health),
        @SerializedName(value = "not_connected") NOT_CONNECTED(R.string.offline, R.color.calculating_health),
        @SerializedName(value = "unknown") UNKNOWN(R.string.unknown, R.color.unknown_health);

        public final int string;
        public final int color;

        Status(int string, int color) {
            this.string = string;
            this.color = color;
        }
    }

    public Status status;
    public float score;
}
