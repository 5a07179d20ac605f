/*
 * Wraps an AccessZone.Type for Parcel transfer. It writes a handle followed by the constant's
 * name, and reads the name back with valueOf. The shared IdentityCollection lets a repeated value
 * be written as a handle only and resolved to the same constant when read.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccessZone$Type$$Parcelable implements Parcelable, ParcelWrapper<AccessZone.Type> {

    private AccessZone.Type wrappedType;

    public AccessZone$Type$$Parcelable(AccessZone.Type wrappedType) {
        this.wrappedType = wrappedType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(wrappedType, parcel, i, new IdentityCollection());
    }

    public static void write(AccessZone.Type type, Parcel parcel, int i, IdentityCollection identityCollection) {
        // -1 means the value has not been written yet; a known value writes only its handle.
        int handle = identityCollection.getKey(type);

        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityCollection.put(type));
            // A null type writes a null name, which reads back as null.
            parcel.writeString(type == null ? null : type.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AccessZone.Type getParcel() {
        return wrappedType;
    }

    public static final Parcelable.Creator<AccessZone$Type$$Parcelable> CREATOR = new Parcelable.Creator<AccessZone$Type$$Parcelable>() {
        @Override
        public AccessZone$Type$$Parcelable createFromParcel(Parcel parcel) {
            return new AccessZone$Type$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AccessZone$Type$$Parcelable[] newArray(int size) {
            return new AccessZone$Type$$Parcelable[size];
        }
    };

    public static AccessZone.Type read(Parcel parcel, IdentityCollection identityCollection) {
        AccessZone.Type type;
        int handle = parcel.readInt();
        if (identityCollection.containsKey(handle)) {
            // A handle that is reserved but not yet filled means the value is still being built,
            // so reading stops with an exception.
            if (identityCollection.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AccessZone.Type) identityCollection.get(handle);
        } else {
            // With no nested fields, the value is read and stored under its handle in one step,
            // without reserving a slot first.
            String string = parcel.readString();
            type = string == null ? null : AccessZone.Type.valueOf(string);
            identityCollection.put(handle, type);
        }
        return type;
    }
}
