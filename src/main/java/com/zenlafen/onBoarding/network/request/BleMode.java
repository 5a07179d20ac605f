package com.zenlafen.onBoarding.network.request;

import com.google.gson.a.c_2;

/**
 * Holds one on/off mode; the constructor stores any value, null included.
 */
public class BleMode {
    public Mode mode;

    public BleMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Two states only; each constant carries a lowercase string annotation.
     */
    public enum Mode {

        @c_2(a = "on")
        ON,

        @c_2(a = "off")
        OFF
    }
}
