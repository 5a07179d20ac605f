/*
 * Request body holding a BLE mode, which Gson writes as the string "on" or "off" through each
 * constant's SerializedName value.
 */
package com.zenlafen.onBoarding.network.request;

import com.google.gson.annotations.SerializedName;

public class BleMode {
    public Mode mode;

    public BleMode(Mode mode) {
        this.mode = mode;
    }

    public enum Mode {

        @SerializedName(value = "on")
        ON,

        @SerializedName(value = "off")
        OFF
    }
}
