/*
 * Wraps a Subscription.Status enum value for an Android Parcel, writing it as an id plus its
 * constant name and reading it back through valueOf. The static write and read share an
 * IdentityCollection with callers, so a value repeated in one pass is written once and later
 * returned by id. Unlike the class wrappers, read reserves no key, since an enum value is resolved
 * in one step with no fields that could refer back to it.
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
public class Subscription$Status$$Parcelable
        implements Parcelable, ParcelWrapper<Subscription.Status> {

    private Subscription.Status status;
    public static final Parcelable.Creator<Subscription$Status$$Parcelable> CREATOR = new Parcelable.Creator<Subscription$Status$$Parcelable>() {
        @Override
        public Subscription$Status$$Parcelable createFromParcel(Parcel parcel) {
            return new Subscription$Status$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Subscription$Status$$Parcelable[] newArray(int size) {
            return new Subscription$Status$$Parcelable[size];
        }
    };

    public Subscription$Status$$Parcelable(Subscription.Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(status, parcel, i, new IdentityCollection());
    }

    public static void write(Subscription.Status status, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        int id = parcelableIdentityMap.getKey(status);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(parcelableIdentityMap.put(status));
            // A null status is written as a null string and read back as null; a non-null one as
            // its name, e.g. MUST_PURCHASE.
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public Subscription.Status getParcel() {
        return status;
    }

    public static Subscription.Status read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        if (parcelableIdentityMap.containsKey(id)) {
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            String status_ = parcel.readString();
            Subscription.Status status = status_ == null ? null : Subscription.Status.valueOf(status_);
            parcelableIdentityMap.put(id, status);
            return status;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
