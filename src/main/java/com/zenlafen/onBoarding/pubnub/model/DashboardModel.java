/*
 * Pairs a type string with a Chart in public fields, both null until assigned.
 */
package com.zenlafen.onBoarding.pubnub.model;

import com.zenlafen.onBoarding.network.response.Chart;

public class DashboardModel {
  public String type;
  public Chart object;
}
