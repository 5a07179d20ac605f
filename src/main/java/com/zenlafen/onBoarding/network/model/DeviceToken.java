/*
 * Pairs a device token id with its push gateway, which stays "gcm" unless it is reassigned.
 */
package com.zenlafen.onBoarding.network.model;

public class DeviceToken {
    public String id;
    public String pushGateway = "gcm";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
