/*
 * Public-field record handled by Parceler and Gson; the JSON strings "succeeded" and "failed" map
 * to the two Status constants.
 */
package com.zenlafen.onBoarding.pubnub.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DashboardObject {
  public float download;
  public float upload;
  public String trigger;
  public long timestamp;
  public Status status;

  public enum Status {
    @SerializedName("succeeded") SUCCESS,
    @SerializedName("failed") FAILED
  }
}
