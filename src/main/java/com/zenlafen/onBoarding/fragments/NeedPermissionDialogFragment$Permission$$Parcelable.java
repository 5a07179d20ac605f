/*
 * Wraps a NeedPermissionDialogFragment.Permission so it can travel in a Bundle as a Parcelable,
 * following Parceler's ParcelWrapper contract. Each value is written as an identity key followed
 * by the enum constant's name. On reading, Enum.valueOf rebuilds the constant from that name. An
 * IdentityCollection tracks values already handled within one write or read pass, so a repeated
 * value is stored as its key only.
 */
package com.zenlafen.onBoarding.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NeedPermissionDialogFragment$Permission$$Parcelable
    implements Parcelable, ParcelWrapper<NeedPermissionDialogFragment.Permission> {
    private NeedPermissionDialogFragment.Permission permission;

    /**
     * Android calls this to rebuild the wrapper from a parcel; each read starts with a fresh
     * IdentityCollection.
     */
    public static final Parcelable.Creator<NeedPermissionDialogFragment$Permission$$Parcelable> CREATOR = new Parcelable.Creator<NeedPermissionDialogFragment$Permission$$Parcelable>()
    {
        public NeedPermissionDialogFragment$Permission$$Parcelable createFromParcel(Parcel parcel) {
            return new NeedPermissionDialogFragment$Permission$$Parcelable(NeedPermissionDialogFragment$Permission$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public NeedPermissionDialogFragment$Permission$$Parcelable[] newArray(int size) {
            return new NeedPermissionDialogFragment$Permission$$Parcelable[size];
        }
    };

    public NeedPermissionDialogFragment$Permission$$Parcelable(NeedPermissionDialogFragment.Permission permission) {
        this.permission = permission;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per write means keys written here never refer to another wrapper's
        // output.
        write(permission, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(NeedPermissionDialogFragment.Permission permission, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this value has not yet been written in the current pass.
        int identity = identityMap.getKey(permission);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next key. The name follows so that read can rebuild the constant. A
            // null permission is written as a null string and reads back as null.
            parcel.writeInt(identityMap.put(permission));
            parcel.writeString(permission == null ? null : permission.name());
        }
    }

    public NeedPermissionDialogFragment.Permission getParcel() {
        return permission;
    }

    public static NeedPermissionDialogFragment.Permission read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means the value was already read in this pass, so it is returned from the
        // map and no name is read from the parcel.
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an instance that is still being built, so returning it
            // would expose a partial object, and the read stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NeedPermissionDialogFragment.Permission) identityMap.get(identity);
        } else {
            NeedPermissionDialogFragment.Permission permission;

            String name = parcel.readString();
            // valueOf throws IllegalArgumentException if the stored name is not a constant of the
            // enum as it is now, for example after a rename.
            permission = name == null ? null : Enum.valueOf(NeedPermissionDialogFragment.Permission.class, name);
            identityMap.put(identity, permission);
            return permission;
        }
    }
}
