package com.zenlafen.onBoarding.pubnub.events;

/**
 * Posted when a message arrives on the location's .alerts channel. Holds no fields.
 */
public class AlertsUpdatedEvent {
    public AlertsUpdatedEvent() {
    }
}
