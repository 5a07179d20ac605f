/*
 * Wraps a Subnet so Android can pass it in a Parcel, writing and reading its single string field.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the static
 * write and read, which also accept a caller's collection. Each object goes out as an int id
 * followed by its fields, or as the bare id when the collection already holds it, so read must
 * consume values in exactly the order write emits them.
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
public class Subnet$$Parcelable
        implements Parcelable, ParcelWrapper<Subnet> {

    private Subnet subnet;
    public static final Parcelable.Creator<Subnet$$Parcelable> CREATOR = new Parcelable.Creator<Subnet$$Parcelable>() {
        @Override
        public Subnet$$Parcelable createFromParcel(Parcel parcel) {
            return new Subnet$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Subnet$$Parcelable[] newArray(int size) {
            return new Subnet$$Parcelable[size];
        }
    };

    public Subnet$$Parcelable(Subnet subnet) {
        this.subnet = subnet;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(subnet, parcel, i, new IdentityCollection());
    }

    public static void write(Subnet subnet, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        // getKey yields -1 for an object not yet written in this pass; any other value means only
        // that earlier id is written, with no fields after it.
        int id = parcelableIdentityMap.getKey(subnet);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(parcelableIdentityMap.put(subnet));
            parcel.writeString(subnet.subnet);
        }
    }

    @Override
    public Subnet getParcel() {
        return subnet;
    }

    public static Subnet read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        if (parcelableIdentityMap.containsKey(id)) {
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            // The empty instance is registered under a reserved key before its field is read, then
            // stored under the parcel's id once filled, so a later repeat of that id returns this
            // same object.
            int assignedId = parcelableIdentityMap.reserve();
            Subnet subnet = new Subnet();
            parcelableIdentityMap.put(assignedId, subnet);
            subnet.subnet = parcel.readString();
            parcelableIdentityMap.put(id, subnet);
            return subnet;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
