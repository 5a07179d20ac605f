/*
 * Gson maps the lower-case JSON strings to these constants, for example "gb" to GB.
 */
package com.zenlafen.onBoarding.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plume data units, from kilobyte(kb) to Exabyte(eb)
 */
public enum DataUnit {
    /**
     * The declaration order is not the order of size, since PB and EB come before TB, so ordinal()
     * cannot rank units by magnitude.
     */
    @SerializedName(value = "kb") KB,
    @SerializedName(value = "mb") MB,
    @SerializedName(value = "gb") GB,
    @SerializedName(value = "pb") PB,
    @SerializedName(value = "eb") EB,
    @SerializedName(value = "tb") TB
}
