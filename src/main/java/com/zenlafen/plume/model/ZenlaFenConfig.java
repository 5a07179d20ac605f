/*
 * Holds one entry of PlumeTopologyNode's wifi config list (radio, parent apid, LAN link flag,
 * channel and channel width) and parcels it by hand. The private constructor reads the fields in
 * the order writeToParcel writes them.
 */
package com.zenlafen.plume.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZenlaFenConfig implements Parcelable {

    private String radio;
    private String parentApid;
    private boolean lanLinkActive;
    private int channel;
    private String channelWidth;

    public static final Parcelable.Creator<ZenlaFenConfig> CREATOR = new Parcelable.Creator<ZenlaFenConfig>() {
        @Override
        public ZenlaFenConfig createFromParcel(Parcel source) {
            return new ZenlaFenConfig(source);
        }

        @Override
        public ZenlaFenConfig[] newArray(int size) {
            return new ZenlaFenConfig[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(radio);
        dest.writeString(parentApid);
        // The flag is stored as an int, 1 for true and 0 for false; the constructor treats any
        // nonzero value as true.
        dest.writeInt(lanLinkActive ? 1 : 0);
        dest.writeInt(channel);
        dest.writeString(channelWidth);
    }

    private ZenlaFenConfig(Parcel in) {
        radio = in.readString();
        parentApid = in.readString();
        lanLinkActive = in.readInt() != 0;
        channel = in.readInt();
        channelWidth = in.readString();
    }
}
