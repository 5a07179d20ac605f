/*
 * Describes one device on the network through public fields, carried between components by the
 * generated Parcelable wrappers. Static helpers work on lists of devices: finding the entry that
 * matches the MAC, then the IP, reported by WifiUtils, counting connected devices, flagging
 * unsnoozed poor-health alerts and keeping home-zone devices. Equality is decided by MAC address.
 */
package com.zenlafen.onBoarding.network.response;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.model.Health;
import com.zenlafen.onBoarding.util.WifiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserDevice {
    @Parcel
    public enum Medium {
        @SerializedName("ethernert")
        ETHERNET,

        @SerializedName("wifi")
        WIFI,

        @SerializedName("moca")
        MOCA
    };

    public String name;
    public String nickname;
    public Date connectionStateChangeAt;
    public String icon;
    public String hostName;
    public String ip;
    public String freqBand;
    public String mac;
    public String personId;
    public int channel;
    public SummaryResponse.ConnectionState connectionState;

    // nullable
    public ArrayList<LeafToRoot> leafToRoot;
    public ArrayList<Alert> alerts;
    public Health health;
    public Integer keyId;
    public Medium medium;

    public com.zenlafen.onBoarding.network.model.Bandwidth bandwidth;
    public Freeze freeze;
    public AccessZone accessZone;
    public AccessZone.Type accessZoneType;

    public String getName() {
        // A non-null nickname wins over name.
        return (nickname == null) ? name : nickname;
    }

    public static UserDevice findMyDevice(List<UserDevice> devices) {
        if (devices == null) return null;

        // MAC matching is tried over the whole list first, and IP is checked only if no MAC
        // matched, so a MAC hit wins even if another device shares this IP.
        String macAddress = WifiUtils.getMacAddress();
        for (UserDevice device : devices) {
            if (device.mac != null && device.mac.equalsIgnoreCase(macAddress)) {
                return device;
            }
        }

        String ipAddress = WifiUtils.getWifiIpAddress();
        for (UserDevice device : devices) {
            if (device.ip != null && device.ip.equalsIgnoreCase(ipAddress)) {
                return device;
            }
        }

        return null;
    }

    public static int getConnectedDeviceCount(List<UserDevice> devices) {
        int newCount = 0;

        if (devices == null) return newCount;

        for (UserDevice device : devices) {
            if (device.connectionState == SummaryResponse.ConnectionState.CONNECTED){
                newCount++;
            }
        }

        return newCount;
    }

    public static boolean hasPoorConnection(UserDevice device){
        if (device.alerts == null) return false;
        for (Alert alert : device.alerts) {
            // An alert counts only when it is a POOR_HEALTH alert with a change time and not
            // snoozed; the first such alert ends the scan.
            if (alert.type == Alert.Type.POOR_HEALTH && alert.alertChangedAt != null && !alert.snoozed){
                return true;
            }
        }
        return false;
    }

    public static boolean isThisDevice(String deviceMac) {
        String macAddress = WifiUtils.getMacAddress();
        return macAddress != null &&
                deviceMac != null &&
                macAddress.equalsIgnoreCase(deviceMac);
    }

    // Filter for just home devices, based on the access zone's type
    public static List<UserDevice> getHomeDevices(List<UserDevice> devices){
        List<UserDevice> homeDevices = new ArrayList<UserDevice>();

        for (UserDevice device : devices) {
            if (device.accessZone == null || device.accessZone.type != AccessZone.Type.HOME){
                continue;
            }
            // Within the home zone, any device whose medium is not WIFI (null included) is kept,
            // while a WIFI device is kept only when it has a keyId; for example WIFI with keyId
            // null is dropped.
            if (device.medium != Medium.WIFI || device.keyId != null){
                homeDevices.add(device);
            }
        }

        return homeDevices;
    }

    @Override
    public boolean equals(Object d) {
        // Two devices are equal only when this one has a non-null MAC that matches the other's
        // exactly, case included; with a null MAC only the same instance is equal.
        return d == this || (d instanceof UserDevice && mac != null && mac.equals(((UserDevice) d).mac));

    }
}
