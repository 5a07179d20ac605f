package com.zenlafen.standin;

import java.util.Date;

/**
 * Part of the stand-in cloud (see StandInCloud): one pod the cloud knows, and, once claimed, a node
 * of a home. Test code sets online (powered and reachable), poorHealth, the firmware version.
 */
public class Pod {

    public final String serial;
    public String model;
    public String mac;
    public String firmware;
    public boolean online = true;
    public Home home;
    public Date claimedAt;
    public String nickname;
    public String ledMode = "normal";
    public boolean poorHealth;
    /**
     * The state the app last gave the poor-health alert (snooze, ignore, ...), and when.
     */
    public String alertState;
    public Date alertChangedAt;
    public Date connectionChangedAt = new Date();

    Pod(String serial, String model, String firmware) {
        this.serial = serial;
        this.model = model;
        this.firmware = firmware;
        this.mac = macOf(serial, 0);
    }

    boolean connected() {
        return home != null && online;
    }

    String defaultName() {
        String tail = serial.length() > 4 ? serial.substring(serial.length() - 4) : serial;
        return ("PP203X".equalsIgnoreCase(model) ? "SuperPod " : "Pod ") + tail;
    }

    String name() {
        return nickname != null ? nickname : defaultName();
    }

    /**
     * A locally administered MAC worked out from the serial number, the last byte moved by offset.
     */
    static String macOf(String serial, int offset) {
        int hash = serial.hashCode();
        return String.format("02:%02x:%02x:%02x:%02x:%02x", (hash >>> 24) & 0xff, (hash >>> 16) & 0xff,
                (hash >>> 8) & 0xff, hash & 0xff, (serial.length() * 16 + offset) & 0xff);
    }
}
