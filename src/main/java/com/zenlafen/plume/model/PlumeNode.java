/*
 * Carries a node's serial number, connection state, nickname and package, customer and location
 * ids as strings, plus one gateway flag, and implements Parcelable by hand. A parcel carries no
 * field names, so writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order.
 */
package com.zenlafen.plume.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlumeNode implements Parcelable {

    private String serialNumber;
    private String connectionState;
    private boolean isGateway;
    private String nickName;
    private String packageId;
    private String customerId;
    private String locationId;

    /**
     * No-argument constructor for callers that fill the fields through the setters.
     */
    public PlumeNode() {
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isGateway() {
        return isGateway;
    }

    public void setIsGateway(boolean gateway) {
        isGateway = gateway;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public static final Creator<PlumeNode> CREATOR = new Creator<PlumeNode>() {
        @Override
        public PlumeNode createFromParcel(Parcel source) {
            return new PlumeNode(source);
        }

        @Override
        public PlumeNode[] newArray(int size) {
            return new PlumeNode[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialNumber);
        dest.writeString(connectionState);
        // writeValue boxes the boolean and writes a type tag ahead of it, so the constructor must
        // use readValue at this position, not readInt.
        dest.writeValue(isGateway);
        dest.writeString(nickName);
        dest.writeString(packageId);
        dest.writeString(customerId);
        dest.writeString(locationId);
    }

    /**
     * Called by CREATOR; it reads the fields back in the order writeToParcel wrote them.
     */
    public PlumeNode(Parcel in) {
        serialNumber = in.readString();
        connectionState = in.readString();
        // readValue returns the Boolean that writeValue stored; a null class loader is enough for
        // this built-in type.
        isGateway = (Boolean) in.readValue(null);
        nickName = in.readString();
        packageId = in.readString();
        customerId = in.readString();
        locationId = in.readString();
    }
}
