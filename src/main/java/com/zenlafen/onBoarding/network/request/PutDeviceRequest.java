package com.zenlafen.onBoarding.network.request;

/**
 * Request body carrying a new nickname for a device.
 */
public class PutDeviceRequest {
    public String nickname;

    public PutDeviceRequest(String nickname) {
        this.nickname = nickname;
    }
}
