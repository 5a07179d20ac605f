/*
 * Describes one access point in a topology: its id, name, serial number, status and status
 * message, and a list of ZenlaFenConfig entries. It implements Parcelable by hand, writing the
 * five strings and then the typed list. The private Parcel constructor, reached only through
 * CREATOR, reads them back in that same order and rebuilds each list element with
 * ZenlaFenConfig.CREATOR.
 */
package com.zenlafen.plume.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlumeTopologyNode implements Parcelable {

    private String apid;
    private String apName;
    private String serialNumber;
    private String status;
    private String statusMessage;
    private List<ZenlaFenConfig> wifiConfigList;

    public String getApid() {
        return apid;
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<ZenlaFenConfig> getWifiConfigList() {
        return wifiConfigList;
    }

    public void setWifiConfigList(List<ZenlaFenConfig> wifiConfigList) {
        this.wifiConfigList = wifiConfigList;
    }

    /**
     * CREATOR is the only route from a Parcel to this class, because the constructor it calls is
     * private.
     */
    public static final Parcelable.Creator<PlumeTopologyNode> CREATOR = new Parcelable.Creator<PlumeTopologyNode>() {
        @Override
        public PlumeTopologyNode createFromParcel(Parcel source) {
            return new PlumeTopologyNode(source);
        }

        @Override
        public PlumeTopologyNode[] newArray(int size) {
            return new PlumeTopologyNode[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apid);
        dest.writeString(apName);
        dest.writeString(serialNumber);
        dest.writeString(status);
        dest.writeString(statusMessage);
        // writeTypedList writes -1 for a null list and a count otherwise. createTypedArrayList
        // returns null for -1, so a null list and an empty list come back as written. Each element
        // uses ZenlaFenConfig.writeToParcel.
        dest.writeTypedList(wifiConfigList);
    }

    /**
     * The five readString calls and the list read must stay in the same order as writeToParcel, or
     * each field would receive a neighbour's value.
     */
    private PlumeTopologyNode(Parcel in) {
        apid = in.readString();
        apName = in.readString();
        serialNumber = in.readString();
        status = in.readString();
        statusMessage = in.readString();
        wifiConfigList = in.createTypedArrayList(ZenlaFenConfig.CREATOR);
    }
}
