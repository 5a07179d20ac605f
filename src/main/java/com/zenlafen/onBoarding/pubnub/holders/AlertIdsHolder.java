/*
 * Holds one AlertIds reference in a public field, set by the constructor.
 */
package com.zenlafen.onBoarding.pubnub.holders;

import com.zenlafen.onBoarding.pubnub.model.AlertIds;

public class AlertIdsHolder {
  public AlertIds alertIds;

  public AlertIdsHolder(AlertIds alertIds) {
    this.alertIds = alertIds;
  }
}
