package com.zenlafen.onBoarding.network.model;

import com.google.gson.a.c_2;

/**
 * There is no no-argument constructor, so a mode must be given when building one.
 */
public class LedMode {
    public enum Mode {
        @c_2(a = "normal") NORMAL,
        @c_2(a = "locate") LOCATE
    }

    public Mode mode;

    public LedMode(Mode mode) {
        this.mode = mode;
    }
}
