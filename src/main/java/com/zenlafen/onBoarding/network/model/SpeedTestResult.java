/*
 * Holds download and upload figures, a timestamp and a speed grade, and can be filled from a
 * Chart.
 */
package com.zenlafen.onBoarding.network.model;

import com.zenlafen.onBoarding.network.response.Chart;

import org.parceler.Parcel;

@Parcel
public class SpeedTestResult {
    public float download;
    public float upload;
    public long timestamp;
    public SpeedLevel speedLevel;

    /**
     * SpeedTestResult$$Parcelable.read needs this constructor to create an empty instance before
     * filling it.
     */
    public SpeedTestResult() {

    }

    /**
     * Copies the three measurements; speedLevel stays null.
     */
    public SpeedTestResult(Chart chart) {
        download = chart.download;
        upload = chart.upload;
        timestamp = chart.timestamp;
    }
}
