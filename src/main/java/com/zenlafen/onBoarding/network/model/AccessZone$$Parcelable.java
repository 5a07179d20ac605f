/*
 * Wraps an AccessZone so Android can pass it in a Parcel. Fields are written and read in one fixed
 * order: decorated devices, keys, description, id, type, then device ids. Nested UserDevice and
 * Password values go through their own static write and read methods with the same
 * IdentityCollection, so an object seen twice is written once and read back as the same instance.
 * A null list is written as length -1, and the nullable id as a -1 flag, or a 1 flag followed by
 * the value.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.UserDevice$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccessZone$$Parcelable implements Parcelable, ParcelWrapper<AccessZone> {

    private AccessZone wrappedZone;

    public AccessZone$$Parcelable(AccessZone wrappedZone) {
        this.wrappedZone = wrappedZone;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write starts a fresh IdentityCollection, so handles remove duplicates
        // only within this one parcel.
        write(wrappedZone, parcel, i, new IdentityCollection());
    }

    public static void write(AccessZone accessZone, Parcel parcel, int i, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written; for a known object only its handle is
        // written, and the reader resolves it to the instance it already built.
        int handle = identityCollection.getKey(accessZone);

        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            // put assigns a new handle, which is written before the fields, matching read, which
            // registers the instance before reading fields.
            parcel.writeInt(identityCollection.put(accessZone));

            if(accessZone.accessibleDevicesDecorated == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(accessZone.accessibleDevicesDecorated.size());
                for(UserDevice userDevice : accessZone.accessibleDevicesDecorated) {
                    UserDevice$$Parcelable.write(userDevice, parcel, i, identityCollection);
                }
            }
            if(accessZone.keys == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(accessZone.keys.size());
                for(Password password : accessZone.keys) {
                    Password$$Parcelable.write(password, parcel, i, identityCollection);
                }
            }
            parcel.writeString(accessZone.description);
            // Example: id 7 writes 1 and then 7; a null id writes only -1, and read then reads no
            // value.
            if(accessZone.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(accessZone.id);
            }
            // The type is written as its constant name, or as null.
            parcel.writeString(accessZone.type == null ? null : accessZone.type.name());
            if(accessZone.accessibleDevices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(accessZone.accessibleDevices.size());
                for(String string : accessZone.accessibleDevices) {
                    parcel.writeString(string);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AccessZone getParcel() {
        return wrappedZone;
    }

    public static final Parcelable.Creator<AccessZone$$Parcelable> CREATOR = new Parcelable.Creator<AccessZone$$Parcelable>() {
        @Override
        public AccessZone$$Parcelable createFromParcel(Parcel parcel) {
            // Reading likewise starts a fresh IdentityCollection, matching the one used by
            // writeToParcel.
            return new AccessZone$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AccessZone$$Parcelable[] newArray(int size) {
            return new AccessZone$$Parcelable[size];
        }
    };

    public static AccessZone read(Parcel parcel, IdentityCollection identityCollection) {
        int handle = parcel.readInt();
        // A known handle means the object was already read; if the handle is only reserved, that
        // object is still being built and cannot be returned.
        if (identityCollection.containsKey(handle)) {
            if (identityCollection.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AccessZone) identityCollection.get(handle);
        } else {
            // The new zone is registered before its fields are read, so a nested reference back to
            // it resolves to this same instance.
            int identity = identityCollection.reserve();
            AccessZone accessZone = new AccessZone();
            identityCollection.put(identity, accessZone);
            int size = parcel.readInt();
            List<UserDevice> list0;
            // A negative size marks a list that was null when written.
            if (size < 0) {
                list0 = null;
            } else {
                list0 = new ArrayList<UserDevice>(size);
                for (int i0 = 0; i0 < size; i0++) {
                    list0.add(UserDevice$$Parcelable.read(parcel, identityCollection));
                }
            }
            accessZone.accessibleDevicesDecorated = list0;
            int size0 = parcel.readInt();
            ArrayList list1;
            if(size0 < 0) {
                list1 = null;
            } else {
                list1 = new ArrayList(size0);
                for(int i1 = 0; i1 < size0; ++i1) {
                    list1.add(Password$$Parcelable.read(parcel, identityCollection));
                }
            }
            accessZone.keys = list1;
            accessZone.description = parcel.readString();
            // The first int is the null flag; a second int is read as the value only when the flag
            // is not negative.
            accessZone.id = parcel.readInt() < 0 ? null : parcel.readInt();
            String string0 = parcel.readString();
            // valueOf throws for a name that matches no Type constant.
            accessZone.type = string0 == null ? null : AccessZone.Type.valueOf(string0);
            int size1 = parcel.readInt();
            ArrayList list2;
            if(size1 < 0) {
                list2 = null;
            } else {
                list2 = new ArrayList(size1);
                for(int i2 = 0; i2 < size1; ++i2) {
                    list2.add(parcel.readString());
                }
            }
            accessZone.accessibleDevices = list2;
            // Also stores the zone under the handle read from the parcel.
            identityCollection.put(handle, accessZone);
            return accessZone;
        }
    }
}
