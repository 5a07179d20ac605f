/*
 * Maps the speed grade names in JSON to enum constants, each carrying a title and a description
 * string resource.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.plume.kappa.R;

public enum SpeedLevel {
    @SerializedName(value = "blazing") BLAZING(R.string.blazing_fast, R.string.blazing_desc),
    @SerializedName(value = "speedy") SPEEDY(R.string.speedy, R.string.speedy_desc),
    @SerializedName(value = "decent") DECENT(R.string.decent, R.string.decent_desc),
    /**
     * The JSON value "sluggish" maps to SLUGGISH, which shows the basic title and description
     * resources.
     */
    @SerializedName(value = "sluggish") SLUGGISH(R.string.basic, R.string.basic_desc);

    public int titleStringRes;
    public int descStringRes;

    SpeedLevel(int titleRes, int descRes) {
        titleStringRes = titleRes;
        descStringRes = descRes;
    }
}
