/*
 * Holds one network node as Gson parses it from JSON and as Parceler carries it between Android
 * components. Node$$Parcelable reads and writes every field directly; the package-private fields
 * are reachable because it sits in the same package. Besides getters and setters, the class
 * derives a display name, a gateway flag and a model check from its fields, and finds the node's
 * poor-health alert. Two nodes are equal when their ids are equal, and hashCode uses the same id.
 */
package com.zenlafen.plume.model;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.Health;
import com.zenlafen.onBoarding.network.response.LeafToRoot;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

/**
 * Model representing a single Node.
 */
@Parcel
public class Node {

    public String id, mac, nickname, defaultName, firmwareVersion, channel, platformVersion, model;
    String ip;
    String wanIp;
    public Health health;
    public SummaryResponse.ConnectionState connectionState;
    public Date connectionStateChangeAt;

    @SerializedName(value = "2gChannel")
    public Integer channel2g;

    @SerializedName(value = "5gChannel")
    public Integer channel5g;

    public BackhaulType backhaulType;
    /**
     * Held as a double although it counts devices; Node$$Parcelable writes it with writeDouble.
     */
    public double connectedDeviceCount;
    public ArrayList<LeafToRoot> leafToRoot;
    public ArrayList<Alert> alerts;
    public List<UserDevice> devices;
    String ethernet1Mac;
    Date claimedAt;
    String radioMac24;
    String radioMac50;
    String radioMac50L;
    String radioMac50U;

    /**
     * True only for a non-null model equal to PP203X, ignoring case. A null model yields false
     * without calling equalsIgnoreCase.
     */
    public boolean isSuperPod() {
        return model != null && model.equalsIgnoreCase("PP203X");
    }

    /**
     * Only a null nickname falls back to defaultName; an empty nickname is returned as it is.
     */
    public String getName() {
        return nickname == null ? defaultName : nickname;
    }

    /**
     * Both conditions must hold: the state is CONNECTED and the leafToRoot list is empty. A
     * disconnected node with an empty list is therefore not a gateway.
     */
    public boolean isGateway() {
        return connectionState == SummaryResponse.ConnectionState.CONNECTED && leafToRoot.size() == 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getWanIp() {
        return wanIp;
    }

    public void setWanIp(String wanIp) {
        this.wanIp = wanIp;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Health getHealth() {
        return health;
    }

    public void setHealth(Health health) {
        this.health = health;
    }

    public SummaryResponse.ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(SummaryResponse.ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public Date getConnectionStateChangeAt() {
        return connectionStateChangeAt;
    }

    public void setConnectionStateChangeAt(Date date) {
        connectionStateChangeAt = date;
    }

    public Integer getChannel2g() {
        return channel2g;
    }

    public void setChannel2g(Integer channel2g) {
        this.channel2g = channel2g;
    }

    public Integer getChannel5g() {
        return channel5g;
    }

    public void setChannel5g(Integer channel5g) {
        this.channel5g = channel5g;
    }

    public BackhaulType getBackhaulType() {
        return backhaulType;
    }

    public void setBackhaulType(BackhaulType backhaulType) {
        this.backhaulType = backhaulType;
    }

    public double getConnectedDeviceCount() {
        return connectedDeviceCount;
    }

    public void setConnectedDeviceCount(double connectedDeviceCount) {
        this.connectedDeviceCount = connectedDeviceCount;
    }

    public ArrayList<LeafToRoot> getLeafToRoot() {
        return leafToRoot;
    }

    public void setLeafToRoot(ArrayList<LeafToRoot> leafToRoot) {
        this.leafToRoot = leafToRoot;
    }

    public List<UserDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<UserDevice> devices) {
        this.devices = devices;
    }

    public ArrayList<Alert> getAlerts() {
        return alerts;
    }

    public void setAlerts(ArrayList<Alert> alerts) {
        this.alerts = alerts;
    }

    public String getRadioMac24() {
        return radioMac24;
    }

    public void setRadioMac24(String radioMac24) {
        this.radioMac24 = radioMac24;
    }

    public String getRadioMac50() {
        return radioMac50;
    }

    public void setRadioMac50(String radioMac50) {
        this.radioMac50 = radioMac50;
    }

    public Date getClaimedAt() {
        return claimedAt;
    }

    public void setClaimedAt(Date claimedAt) {
        this.claimedAt = claimedAt;
    }

    public String getRadioMac50L() {
        return radioMac50L;
    }

    public void setRadioMac50L(String radioMac50L) {
        this.radioMac50L = radioMac50L;
    }

    public String getRadioMac50U() {
        return radioMac50U;
    }

    public void setRadioMac50U(String radioMac50U) {
        this.radioMac50U = radioMac50U;
    }

    public String getEthernet1Mac() {
        return ethernet1Mac;
    }

    public void setEthernet1Mac(String ethernet1Mac) {
        this.ethernet1Mac = ethernet1Mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    /**
     * Gson maps the JSON strings ethernet and wifi onto these constants. When the value is
     * parcelled, the constant name (ETHERNET or WIFI) is written instead.
     */
    @Parcel
    public enum BackhaulType {
        @SerializedName(value = "ethernet")
        ETHERNET, @SerializedName(value = "wifi")
        WIFI
    }

    /**
     * Equality depends only on id; compareTo returning 0 means the two id strings match character
     * for character.
     */
    @Override
    public boolean equals(Object anotherObject) {
        return anotherObject instanceof Node && ((Node) anotherObject).id.compareTo(id) == 0;
    }

    /**
     * Hashes the same id that equals compares, so equal nodes share a hash; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }


    /**
     * Scans the alerts in list order and returns the first whose type is POOR_HEALTH. It returns
     * null when the list is null or empty, or has no such alert.
     */
    public static Alert getPoorConnectionAlert(Node node) {
        if (node.alerts != null) {
            for (Alert alert : node.alerts) {
                if (alert.type == Alert.Type.POOR_HEALTH) {
                    return alert;
                }
            }
        }
        return null;

    }
}
