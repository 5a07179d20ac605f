/*
 * Holds the dashboard payload (three PeriodChart series, a Dashboard and primaryKey); mockData
 * fills only the charts, leaving dashboard null and primaryKey 1.
 */
package com.zenlafen.onBoarding.network.response;

import org.parceler.Parcel;

@Parcel
public class DashboardResponse {
    public int primaryKey = 1;
    public PeriodChart week, month, day;
    public Dashboard dashboard;

    public static DashboardResponse mockData() {
        DashboardResponse mock = new DashboardResponse();
        mock.day = PeriodChart.mockDataDay(24);
        mock.week = PeriodChart.mockDataDay(20);
        mock.month = PeriodChart.mockDataDay(30);
        return mock;
    }
}
