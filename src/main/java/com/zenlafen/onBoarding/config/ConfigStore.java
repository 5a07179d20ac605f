package com.zenlafen.onBoarding.config;

import android.content.Context;

import com.e.a.a_2;
import com.e.a.m;

public class ConfigStore {
  private final Context context;

  public ConfigStore(Context context) {
    this.context = context;
  }

  public void save(String id, m configuration) {
    // The context held since construction is passed on every call, and id is forwarded unchanged.
    a_2.a(context).a(id, configuration);
  }
}
