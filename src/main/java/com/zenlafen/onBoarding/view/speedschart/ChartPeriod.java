/*
 * Time ranges a speeds chart can cover; SpeedsChartUtils maps index 0 to DAY, 1 to WEEK and any
 * other to MONTH.
 */
package com.zenlafen.onBoarding.view.speedschart;

public enum ChartPeriod {
    DAY, WEEK, MONTH
}
