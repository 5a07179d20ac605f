/*
 * Wraps one AlertIds reference in a public field, giving it a carrier type of its own.
 */
package com.zenlafen.onBoarding.pubnub.holders;

import com.zenlafen.onBoarding.pubnub.model.AlertIds;

public class AlertIdsCarrier {
    public AlertIds alertIds;

    public AlertIdsCarrier(AlertIds alertIds) {
        this.alertIds = alertIds;
    }
}
