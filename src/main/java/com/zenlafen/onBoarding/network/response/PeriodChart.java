/*
 * Gathers one period's chart points, average bandwidth, device activity, a has-data flag, and
 * min/max index markers for download and upload. It also offers a helper that builds a chart
 * filled with random sample points.
 */
package com.zenlafen.onBoarding.network.response;

import com.zenlafen.onBoarding.network.model.ActiveDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.parceler.Parcel;

@Parcel
public class PeriodChart {
    public Bandwidth average;
    public List<Chart> chart;
    public ActiveDeviceInfo devices;
    public boolean hasData;

    public int minIndexDownload;

    public int maxIndexDownload;

    public int maxIndexUpload;

    public int minIndexUpload;

    /**
     * Adds size entries from Chart.mockData, passing each index and one shared Random. A size of 0
     * or less gives an empty list. average, hasData and the index fields keep their defaults
     * (null, false, 0). devices gets an empty mostActive list with room for 5.
     */
    public static PeriodChart mockDataDay(int size) {
        PeriodChart periodChart = new PeriodChart();
        List<Chart> chartList = new ArrayList<Chart>();

        Random r = new Random();
        for (int i = 0; i < size; i++) {
            chartList.add(Chart.mockData(i, r));
        }

        periodChart.chart = chartList;

        ActiveDeviceInfo deviceInfo = new ActiveDeviceInfo();
        deviceInfo.mostActive = new ArrayList<>(5);
        periodChart.devices = deviceInfo;

        return periodChart;
    }
}
