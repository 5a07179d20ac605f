/*
 * Wraps a SharedPreferences to store and read one string under the key "UUID"; getUuid yields null
 * until setUuid has stored a value.
 */
package com.zenlafen.onBoarding;

import android.content.SharedPreferences;

public class UuidPreferences {
  private SharedPreferences context;
  public UuidPreferences (SharedPreferences context) {
    this.context = context;
  }

  public boolean isNonProduction() {
    return !"prod".equalsIgnoreCase(BuildEnvironment.PROD.name()) && !"prod".equalsIgnoreCase(BuildEnvironment.STAG.name());
  }

  public String getUuid() {
    return context.getString("UUID", null);
  }

  public void setUuid(String uuid) {
    // apply updates memory at once and writes to disk in the background.
    this.context.edit().putString("UUID", uuid).apply();
  }

  enum BuildEnvironment {
    PROD, STAG, BETA, DOGFOOD, CI
  }
}
