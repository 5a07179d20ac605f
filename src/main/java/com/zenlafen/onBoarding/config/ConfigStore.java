/*
 * save stores nothing itself; it sends an analytics event named by id, with the given properties,
 * through the Segment client for the held context.
 */
package com.zenlafen.onBoarding.config;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

public class ConfigStore {
  private final Context context;

  public ConfigStore(Context context) {
    this.context = context;
  }

  public void save(String id, Properties configuration) {
    Analytics.with(context).track(id, configuration);
  }
}
