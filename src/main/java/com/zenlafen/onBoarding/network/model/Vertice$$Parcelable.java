/*
 * Writes a Vertice to an Android Parcel as an int id plus its label and id strings, and rebuilds
 * it by reading the same values in the same order. The static write and read take an
 * IdentityCollection from the caller, so one Vertice met twice in a pass is written in full once
 * and read back as a single shared instance.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parceler library
 */
public class Vertice$$Parcelable
        implements Parcelable, ParcelWrapper<Vertice> {

    private Vertice vertice;
    public static final Parcelable.Creator<Vertice$$Parcelable> CREATOR = new Parcelable.Creator<Vertice$$Parcelable>() {
        @Override
        public Vertice$$Parcelable createFromParcel(Parcel parcel) {
            return new Vertice$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Vertice$$Parcelable[] newArray(int size) {
            return new Vertice$$Parcelable[size];
        }
    };

    public Vertice$$Parcelable(Vertice vertice) {
        this.vertice = vertice;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(vertice, parcel, i, new IdentityCollection());
    }

    public static void write(Vertice vertice, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        int id = parcelableIdentityMap.getKey(vertice);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(parcelableIdentityMap.put(vertice));
            // The order label then id must match read; the Vertice's own id string is separate
            // from the int identity key written above.
            parcel.writeString(vertice.label);
            parcel.writeString(vertice.id);
        }
    }

    @Override
    public Vertice getParcel() {
        return vertice;
    }

    public static Vertice read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        if (parcelableIdentityMap.containsKey(id)) {
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            // The empty instance is registered under a reserved key before its strings are read
            // and put under the parcel's id only once filled, so a later repeat of that id returns
            // this same object.
            int assignedId = parcelableIdentityMap.reserve();
            Vertice vertice = new Vertice();
            parcelableIdentityMap.put(assignedId, vertice);
            vertice.label = parcel.readString();
            vertice.id = parcel.readString();
            parcelableIdentityMap.put(id, vertice);
            return vertice;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
