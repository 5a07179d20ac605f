/*
 * Parceler model of one chart sample, holding download and upload rates, a trigger, a status and
 * an optional timestamp.
 */
package com.zenlafen.onBoarding.network.response;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.onBoarding.pubnub.model.DashboardObject;

import java.util.Random;

import org.parceler.Parcel;

@Parcel
public class Chart {

    public float download;
    public float upload;
    public Trigger trigger;
    public DashboardObject.Status status;
    public Long timestamp;

    /**
     * Gson maps the JSON strings "succeeded" and "failed" to these two constants.
     */
    public enum Status {
        @SerializedName(value = "succeeded")
        SUCESS,
        @SerializedName(value = "failed")
        FAILED
    }


    /**
     * Download becomes a random whole number from 0 to 9, stored as a float; every other field
     * keeps its default value.
     */
    public static Chart mockData(int type, Random random) {
        Chart chart = new Chart();
        chart.download = random.nextInt(10);
        return chart;
    }

    @Parcel
    enum Trigger {
        SERVER, MANUAL
    }
}
