/*
 * Parceler wrapper that lets the StartPosition enum travel in a Bundle: Parcels.wrap gives this
 * object, writeToParcel stores the value, and CREATOR rebuilds it through read. A value is stored
 * as an identity key followed by the enum's name, and read must consume them in the same order
 * write produced them.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SpreadPodsFragment$StartPosition$$Parcelable implements Parcelable, ParcelWrapper<SpreadPodsFragment.StartPosition> {
    private SpreadPodsFragment.StartPosition startPosition$$0;

    public static final Parcelable.Creator<SpreadPodsFragment$StartPosition$$Parcelable> CREATOR = new Parcelable.Creator<SpreadPodsFragment$StartPosition$$Parcelable>() {
        @Override
        public SpreadPodsFragment$StartPosition$$Parcelable createFromParcel(Parcel parcel) {
            return new SpreadPodsFragment$StartPosition$$Parcelable(SpreadPodsFragment$StartPosition$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SpreadPodsFragment$StartPosition$$Parcelable[] newArray(int size) {
            return new SpreadPodsFragment$StartPosition$$Parcelable[size];
        }
    };

    public SpreadPodsFragment$StartPosition$$Parcelable(SpreadPodsFragment.StartPosition startPosition$$2) {
        startPosition$$0 = startPosition$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(startPosition$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written is written as its key alone; a new one gets a key from
     * identityCollection.put followed by its name, with null written as a null string.
     * writeToParcel passes a fresh collection, so a single value is always written as key plus
     * name.
     */
    public static void write(SpreadPodsFragment.StartPosition startPosition$$2, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(startPosition$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(startPosition$$2));
            parcel.writeString(startPosition$$2 == null ? null : startPosition$$2.name());
        }
    }

    @Override
    public SpreadPodsFragment.StartPosition getParcel() {
        return startPosition$$0;
    }

    public static SpreadPodsFragment.StartPosition read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns the instance stored when it was first read; a reserved key means
        // that instance is still being built, which is reported as a loop.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SpreadPodsFragment.StartPosition) identityCollection.get(identity);
        } else {
            String enumName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant;
            // a RIGHT written earlier reads back as RIGHT and is stored under its key for later
            // references.
            SpreadPodsFragment.StartPosition startPosition$$1 = enumName == null ? null : (SpreadPodsFragment.StartPosition)Enum.valueOf(SpreadPodsFragment.StartPosition.class, enumName);
            identityCollection.put(identity, startPosition$$1);
            return startPosition$$1;
        }
    }
}
