package com.zenlafen.onBoarding.activity.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.WiFiDashboard;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Three fixed pages: 0 home, 1 guest, 2 internet-only. The positions must match across getZone,
 * the title switch and setDashboard.
 */
public class ZonePagerAdapter extends FragmentStatePagerAdapter {

    private WiFiDashboard dashboard;

    public ZonePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keyed by page position. It stays empty until setDashboard runs, so the page lookup returns
     * null before then.
     */
    private final HashMap<Integer, Fragment> fragments = new HashMap<>();

    // Fragment shown on the given page
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * setDashboard must run first, because every position other than 1 reads the dashboard. Any
     * position outside 1 and 2 falls back to the home zone.
     */
    public AccessZone getZone(int position) {
        if (position == 1) {
            //We have multiple guest networks so return null and display the list of networks.
            return null;
        }
        if (position == 2) {
            return dashboard.getInternetOnlyZone();
        }
        return dashboard.getHomeZone();
    }

    // Title of the given page
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return AccessZone.Type.HOME.toString();
            case 1:
                return AccessZone.Type.GUEST.toString();
            case 2:
                return AccessZone.Type.INTERNET_ONLY.toString();
            default:
                return "";
        }
    }

    public void setDashboard(WiFiDashboard dashboard) {
        this.dashboard = dashboard;
        // Existing fragments are updated in place rather than replaced, so pages keep their
        // instances across dashboard reloads. The casts rely on this method being the only writer
        // of the map.
        if(fragments.containsKey(1))  {
            ((GuestWifiFragment)(fragments.get(1))).setZones(new ArrayList<>(dashboard.getGuestAccessZones()));
        } else {
            fragments.put(1, GuestWifiFragment.newInstance(new ArrayList<>(dashboard.getGuestAccessZones())));
        }

        if(fragments.containsKey(0))  {
            ((ZoneWifiFragment)(fragments.get(0))).updateZone(dashboard.getHomeZone());
        } else {
            fragments.put(0, ZoneWifiFragment.newInstance(dashboard.getHomeZone()));

        }

        if(fragments.containsKey(2))  {
            ((ZoneWifiFragment)(fragments.get(2))).updateZone(dashboard.getInternetOnlyZone());
        } else {
            fragments.put(2, ZoneWifiFragment.newInstance(dashboard.getInternetOnlyZone()));
        }
        // Let the pager refresh its pages
        notifyDataSetChanged();
    }

    // Number of pages. None until setDashboard has built the fragments: auto-IP-shared mode never
    // calls it, and the pager then asked for pages the map did not hold and failed on null.
    @Override
    public int getCount() {
        return dashboard == null ? 0 : 3;
    }
}
