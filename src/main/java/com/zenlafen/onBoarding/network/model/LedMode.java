/*
 * Holds one LED mode, which Gson maps to the JSON values normal or locate through SerializedName.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;

public class LedMode {
    public enum Mode {
        @SerializedName(value = "normal") NORMAL,
        @SerializedName(value = "locate") LOCATE
    }

    public Mode mode;

    public LedMode(Mode mode) {
        this.mode = mode;
    }
}
