package com.zenlafen.onBoarding.pubnub.events;

/**
 * Posted when a message arrives on the location's .wifiNetwork channel. Holds no fields.
 */
public class WifiNetworkUpdatedEvent {
    public WifiNetworkUpdatedEvent() {
    }
}
