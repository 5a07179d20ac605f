/*
 * Serializes a WiFiDashboard, its ssid and its list of AccessZone objects, into an Android Parcel
 * and back. Each zone is delegated to AccessZone$$Parcelable with the same IdentityCollection, so
 * a zone appearing twice in one pass is written once and read back as one instance. The list is
 * written as a length then its entries, with -1 for a null list, and read mirrors that order
 * exactly; writeToParcel and the CREATOR start each top-level pass with a fresh collection.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parceler library
 */
public class WiFiDashboard$$Parcelable
        implements Parcelable, ParcelWrapper<WiFiDashboard> {

    private WiFiDashboard wiFiDashboard;
    public static final Parcelable.Creator<WiFiDashboard$$Parcelable> CREATOR = new Parcelable.Creator<WiFiDashboard$$Parcelable>() {
        @Override
        public WiFiDashboard$$Parcelable createFromParcel(Parcel parcel) {
            return new WiFiDashboard$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public WiFiDashboard$$Parcelable[] newArray(int size) {
            return new WiFiDashboard$$Parcelable[size];
        }
    };

    public WiFiDashboard$$Parcelable(WiFiDashboard wiFiDashboard) {
        this.wiFiDashboard = wiFiDashboard;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(wiFiDashboard, parcel, i, new IdentityCollection());
    }

    public static void write(WiFiDashboard wiFiDashboard, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        int id = parcelableIdentityMap.getKey(wiFiDashboard);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(parcelableIdentityMap.put(wiFiDashboard));
            parcel.writeString(wiFiDashboard.ssid);
            // -1 marks a null list; otherwise the size precedes the entries, e.g. three zones
            // write 3 and then three AccessZone records.
            if (wiFiDashboard.accessZones == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(wiFiDashboard.accessZones.size());
                for (AccessZone accessZone : wiFiDashboard.accessZones) {
                    // The flags value i and the shared collection are handed down so nested
                    // objects join this pass's identity numbering.
                    AccessZone$$Parcelable.write(accessZone, parcel, i, parcelableIdentityMap);
                }
            }
        }
    }

    @Override
    public WiFiDashboard getParcel() {
        return wiFiDashboard;
    }

    public static WiFiDashboard read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        if (parcelableIdentityMap.containsKey(id)) {
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            int assignedId = parcelableIdentityMap.reserve();
            WiFiDashboard wiFiDashboard = new WiFiDashboard();
            // The dashboard is registered under a reserved key before its zones are read, then
            // under the parcel's id once complete.
            parcelableIdentityMap.put(assignedId, wiFiDashboard);
            wiFiDashboard.ssid = parcel.readString();
            int accessZonesLength = parcel.readInt();
            ArrayList<AccessZone> accessZones;
            // Any negative length yields a null list; 0 yields an empty one.
            if (accessZonesLength < 0) {
                accessZones = null;
            } else {
                accessZones = new ArrayList<AccessZone>(accessZonesLength);
                for (int i = 0; i < accessZonesLength; i++) {
                    accessZones.add(AccessZone$$Parcelable.read(parcel, parcelableIdentityMap));
                }
            }
            wiFiDashboard.accessZones = accessZones;
            parcelableIdentityMap.put(id, wiFiDashboard);
            return wiFiDashboard;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
