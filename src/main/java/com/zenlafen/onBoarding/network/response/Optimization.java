/*
 * Holds one optimization run's state, state-change time, uuid and version. Gson maps the camelCase
 * JSON strings on each State constant, and @Parcel lets the wrapper classes copy the public fields
 * directly.
 */
package com.zenlafen.onBoarding.network.response;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Optimization {
    public State state;
    public long stateChangedAt;
    public String uuid; //optimize UUID
    public String _version;

    @Parcel
    public enum State {
        @SerializedName("initiated")
        INITIATED,

        @SerializedName("inProgress")
        IN_PROGRESS,

        @SerializedName("optimized")
        OPTIMIZED,

        @SerializedName("failed")
        FAILED
    }
}
