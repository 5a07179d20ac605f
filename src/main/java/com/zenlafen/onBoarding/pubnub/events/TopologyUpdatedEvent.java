package com.zenlafen.onBoarding.pubnub.events;

/**
 * Posted when a message arrives on the location's .topology channel. Holds no fields.
 */
public class TopologyUpdatedEvent {
    public TopologyUpdatedEvent() {
    }
}
