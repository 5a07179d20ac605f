/*
 * Dashboard whose zone list is positional: index 0 is home, 1 internet-only, 2 onward guest zones.
 */
package com.zenlafen.onBoarding.network.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class WiFiDashboard {
    public static final int HOME_ZONE_INDEX = 0;
    public static final int INTERNET_ONLY_ZONE_INDEX = 1;
    private static final int GUEST_ZONE_INDEX = 2;

    public String ssid;
    public List<AccessZone> accessZones;

    public AccessZone getHomeZone() {
        return accessZones.get(HOME_ZONE_INDEX);
    }

    /**
     * Returns a view backed by accessZones, e.g. five zones give indices 2 to 4; fewer than two
     * zones throws IndexOutOfBoundsException.
     */
    public List<AccessZone> getGuestAccessZones() {
        return  accessZones.subList(GUEST_ZONE_INDEX, accessZones.size());
    }

    public AccessZone getInternetOnlyZone() {
        return accessZones.get(INTERNET_ONLY_ZONE_INDEX);
    }
}
