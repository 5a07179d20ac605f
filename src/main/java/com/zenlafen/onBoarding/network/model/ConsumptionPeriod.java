/*
 * Holds download and upload amounts, each with its own unit. Gson reads it from JSON, and
 * ConsumptionPeriod$$Parcelable parcels it.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ConsumptionPeriod {
    public DataUnit downloadUnits;
    public float download;

    public DataUnit uploadUnits;
    public float upload;

    /**
     * A nested unit type with only MB and GB, separate from the top-level DataUnit. Gson maps "mb"
     * and "gb" to these constants.
     */
    public enum DataUnit{
        @SerializedName(value = "mb") MB,
        @SerializedName(value = "gb") GB
    }
}
