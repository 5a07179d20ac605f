/*
 * Parceler wrapper that flattens a Location into an Android Parcel and rebuilds it. Both
 * directions share an IdentityCollection. An instance met twice within one parcel is written in
 * full once and afterwards as its key alone, and the reader returns the same object for that key.
 * The summary is delegated to its own wrapper with the same collection, so identities stay
 * consistent across both types.
 */
package com.zenlafen.plume.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.response.SummaryResponse$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The wire order is identity, id, name, customerId, summary. read must follow the same order.
 */
public class Location$$Parcelable implements Parcelable, ParcelWrapper<Location> {
    private Location location;
    public static final Parcelable.Creator<Location$$Parcelable> CREATOR = new Parcelable.Creator<Location$$Parcelable>() {
        @Override
        public Location$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection is made for each top-level read, so keys mean something only
            // inside one parcel.
            return new Location$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Location$$Parcelable[] newArray(int size) {
            return new Location$$Parcelable[size];
        }
    };

    public Location$$Parcelable(Location location) {
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(location, parcel, flags, new IdentityCollection());
    }

    public static void write(Location location, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written to this parcel yet. Example: writing the
        // same Location twice gives its new key plus id, name, customerId and summary the first
        // time, and only that key the second time.
        int identity = identityMap.getKey(location);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(location));
            parcel.writeString(location.getId());
            parcel.writeString(location.getName());
            parcel.writeString(location.getCustomerId());
            SummaryResponse$$Parcelable.write(location.getSummary(), parcel, flags, identityMap);
        }
    }

    @Override
    public Location getParcel() {
        return location;
    }

    public static Location read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Location location = new Location();
        // The object is registered before its fields are read, so a reference back to this
        // location inside the summary resolves to this object instead of building a second copy.
        identityMap.put(reservation, location);
        location.setId(parcel.readString());
        location.setName(parcel.readString());
        location.setCustomerId(parcel.readString());
        location.setSummary(SummaryResponse$$Parcelable.read(parcel, identityMap));
        identityMap.put(identity, location);
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
