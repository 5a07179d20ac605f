package com.zenlafen.standin;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in cloud (see StandInCloud): one client device of a home (a phone, a laptop),
 * added by test code through Home.addDevice. Fields left null are worked out from the home.
 */
public class ClientDevice {

    public final String mac;
    public String name;
    public String hostName;
    public String nickname;
    public String icon;
    /**
     * Null: an address in the home's subnet (or its DHCP reservation).
     */
    public String ip;
    public Pod pod;
    public boolean connected = true;
    public String freqBand = "5G";
    public String medium = "wifi";
    public int zoneId = Zone.HOME_ID;
    /**
     * Null: the first key of the device's zone.
     */
    public Integer keyId;
    /**
     * Data used in the last day, in megabytes.
     */
    public float downloadMb;
    public float uploadMb;
    public boolean poorHealth;
    public String alertState;
    public Date alertChangedAt;
    public final Date addedAt = new Date();
    public Date connectionChangedAt = new Date();
    /**
     * Freeze templates as the app put them, by template id.
     */
    public final Map<String, JsonObject> freezeTemplates = new LinkedHashMap<>();
    final Map<String, Date> freezeSetAt = new HashMap<>();

    ClientDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
        this.hostName = name;
    }

    String displayName() {
        return nickname != null ? nickname : name;
    }
}
