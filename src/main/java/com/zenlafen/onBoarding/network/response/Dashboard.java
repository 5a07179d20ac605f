/*
 * Parceler model of the dashboard response: an optimized flag, auto-run settings, optimization
 * data, the ISP name and the latest speed-test result. It also declares a WifiHealth rating enum,
 * which has its own Parcel wrapper.
 */
package com.zenlafen.onBoarding.network.response;

import com.zenlafen.onBoarding.network.model.AutoRun;
import com.zenlafen.onBoarding.network.model.SpeedTestResult;

import org.parceler.Parcel;

@Parcel
public class Dashboard {

    public boolean hasBeenOptimized;
    public AutoRun autoRun;
    public Optimization optimization;
    public String isp;
    public SpeedTestResult mostRecent;

    @Parcel
    public enum WifiHealth {
        GOOD,
        FAIR,
        BAR
    }
}
