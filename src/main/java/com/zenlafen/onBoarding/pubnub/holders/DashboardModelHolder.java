/*
 * Holds one DashboardModel in a public field, giving it a distinct wrapper type.
 */
package com.zenlafen.onBoarding.pubnub.holders;

import com.zenlafen.onBoarding.pubnub.model.DashboardModel;

public class DashboardModelHolder {
  public DashboardModel model;

  public DashboardModelHolder(DashboardModel model) {
    this.model = model;
  }
}
