package com.zenlafen.onBoarding.pubnub.events;

/**
 * Posted when a message arrives on the location's .optimizationAlert channel. Holds no fields.
 */
public class OptimizationAlertEvent {
    public OptimizationAlertEvent() {
    }
}
