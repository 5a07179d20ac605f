/*
 * Moves a Subscription through an Android Parcel by writing its five fields in a fixed order and
 * reading them back in the same order into a new instance. The static write and read take an
 * IdentityCollection, so an object met twice in one pass is written once and read back as one
 * shared instance; writeToParcel and the CREATOR each open a fresh collection. Dates travel as
 * Serializable values and the status enum as its constant name.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parceler library
 */
public class Subscription$$Parcelable
        implements Parcelable, ParcelWrapper<Subscription> {

    private Subscription subscription;
    public static final Parcelable.Creator<Subscription$$Parcelable> CREATOR = new Parcelable.Creator<Subscription$$Parcelable>() {
        @Override
        public Subscription$$Parcelable createFromParcel(Parcel parcel) {
            return new Subscription$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Subscription$$Parcelable[] newArray(int size) {
            return new Subscription$$Parcelable[size];
        }
    };

    public Subscription$$Parcelable(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(subscription, parcel, i, new IdentityCollection());
    }

    public static void write(Subscription subscription, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        // -1 means not yet written in this pass, so the full field list follows; otherwise only
        // the earlier id is written.
        int id = parcelableIdentityMap.getKey(subscription);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(parcelableIdentityMap.put(subscription));
            parcel.writeString(subscription.keyLocationid);
            // Dates go through Java serialization and are cast back to Date on read, so both sides
            // must use the same position for each date.
            parcel.writeSerializable(subscription.effectiveAt);
            parcel.writeInt(subscription.term);
            parcel.writeSerializable(subscription.expiresAt);
            // Status is stored as its constant name, with null kept as a null string; read maps it
            // back through valueOf, which throws IllegalArgumentException for a name not in
            // Subscription.Status.
            parcel.writeString(subscription.status == null ? null : subscription.status.name());
        }
    }

    @Override
    public Subscription getParcel() {
        return subscription;
    }

    public static Subscription read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        if (parcelableIdentityMap.containsKey(id)) {
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            // The bare instance is registered under a reserved key before its fields are read and
            // is stored under the parcel's id only when complete.
            int assignedId = parcelableIdentityMap.reserve();
            Subscription subscription = new Subscription();
            parcelableIdentityMap.put(assignedId, subscription);
            subscription.keyLocationid = parcel.readString();
            subscription.effectiveAt = (Date) parcel.readSerializable();
            subscription.term = parcel.readInt();
            subscription.expiresAt = (Date) parcel.readSerializable();
            String status_ = parcel.readString();
            subscription.status = status_ == null ? null : Subscription.Status.valueOf(status_);
            parcelableIdentityMap.put(id, subscription);
            return subscription;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
