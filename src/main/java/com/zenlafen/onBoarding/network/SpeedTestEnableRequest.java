/*
 * Holder for a single public enable flag, set by the constructor.
 */
package com.zenlafen.onBoarding.network;

public class SpeedTestEnableRequest {
    public boolean enable;

    public SpeedTestEnableRequest(boolean enable){
        this.enable = enable;
    }
}
