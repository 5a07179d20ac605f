/*
 * Carries a Health through an Android Parcel as an identity id, the float score and the status
 * enum's constant name. write and read must keep the score-then-status order. The shared
 * IdentityCollection makes a Health reached twice in one parcel come back as one instance, and
 * read throws if an id points to an instance still being built.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Health$$Parcelable implements Parcelable, ParcelWrapper<Health> {
    private Health health$$0;

    public static final Parcelable.Creator<Health$$Parcelable> CREATOR = new Parcelable.Creator<Health$$Parcelable>() {
        @Override
        public Health$$Parcelable createFromParcel(Parcel parcel) {
            return new Health$$Parcelable(Health$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Health$$Parcelable[] newArray(int size) {
            return new Health$$Parcelable[size];
        }
    };

    public Health$$Parcelable(Health health$$2) {
        this.health$$0 = health$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(health$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Health health, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(health);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(health));
            parcel.writeFloat(health.score);
            Health.Status status = health.status;
            // The status goes in as its Java constant name, such as EXCELLENT, not its JSON value
            // excellent; a null status is written as a null string.
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public Health getParcel() {
        return health$$0;
    }

    public static Health read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Health) identityMap.get(identity);
        }
        int i = identityMap.reserve();
        Health health = new Health();
        identityMap.put(i, health);
        health.score = parcel.readFloat();
        String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name with no matching constant, so
        // the constant names must match between writer and reader.
        health.status = name == null ? null : Enum.valueOf(Health.Status.class, name);
        identityMap.put(identity, health);
        return health;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
