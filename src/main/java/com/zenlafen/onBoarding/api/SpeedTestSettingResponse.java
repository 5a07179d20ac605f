/*
 * Carries one AutoRun value, ispSpeedTestConfiguration, and has no other fields or behavior.
 */
package com.zenlafen.onBoarding.api;

import com.zenlafen.onBoarding.network.model.AutoRun;

public class SpeedTestSettingResponse {
  public AutoRun ispSpeedTestConfiguration;
}
