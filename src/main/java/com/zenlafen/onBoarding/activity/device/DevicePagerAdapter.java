/*
 * Pages the device grid by access zone. There is only a HOME page unless the capability cache
 * reports multi-password SSID support, in which case the pages are HOME, GUEST and INTERNET_ONLY
 * in that order. The fragment list is indexed by page position, and getPageTitle and updateDevice
 * rely on that fixed order. instantiateItem swaps in the fragment the FragmentManager actually
 * attached, so later updates reach the instance on screen.
 */
package com.zenlafen.onBoarding.activity.device;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.util.CapabilityCache;

import java.util.ArrayList;
import java.util.List;

public class DevicePagerAdapter extends FragmentPagerAdapter {
    private final List<DeviceGridFragment> fragments = new ArrayList<>();

    public DevicePagerAdapter(FragmentManager manager) {
        super(manager);
        if (!CapabilityCache.isMultiPasswordSsidCapable()) {
            fragments.add(newPage(AccessZone.Type.HOME));
        } else {
            fragments.add(newPage(AccessZone.Type.HOME));
            fragments.add(newPage(AccessZone.Type.GUEST));
            fragments.add(newPage(AccessZone.Type.INTERNET_ONLY));
        }
    }

    private DeviceGridFragment newPage(AccessZone.Type accessZoneType) {
        return DeviceGridFragment.newInstance(accessZoneType);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment the FragmentManager already holds instead of the
        // one from getItem. Storing it keeps updateDevice aimed at the attached instance.
        DeviceGridFragment fragment = (DeviceGridFragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the fixed zone order; with a single page only position 0 is used.
        switch (position) {
            case 0: return AccessZone.Type.HOME.toString();
            case 1: return AccessZone.Type.GUEST.toString();
            case 2: return AccessZone.Type.INTERNET_ONLY.toString();
            default:
                return "";
        }
    }

    /**
     * Each zone maps to a fixed index: HOME 0, GUEST 1, INTERNET_ONLY 2. GUEST and INTERNET_ONLY
     * need the three-page layout, because on the one-page list index 1 or 2 throws. position is
     * passed through as an index into that page's filtered list.
     */
    public void updateDevice(AccessZone.Type type, int position, String nickname, String iconName, ArrayList<Alert> alerts, Freeze freeze) {
        switch (type) {
            case HOME:
                fragments.get(0).updateDevice(position, nickname, iconName, alerts, freeze);
                break;
            case GUEST:
                fragments.get(1).updateDevice(position, nickname, iconName, alerts, freeze);
                break;
            case INTERNET_ONLY:
                fragments.get(2).updateDevice(position, nickname, iconName, alerts, freeze);
                break;
            default:
                break;
        }
    }
}
