/*
 * Carries a Freeze through an Android Parcel. write flattens the frozen flag, the time template
 * list and the suspended template, and read rebuilds them in that same order, so a change to one
 * side must be made to the other. Both sides share one IdentityCollection with the TimeTemplate
 * writer and reader. It gives each instance an integer id, so an object met again is stored as its
 * id alone and comes back as the same instance.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Freeze$$Parcelable implements Parcelable, ParcelWrapper<Freeze> {
    private Freeze freeze$$0;

    public static final Parcelable.Creator<Freeze$$Parcelable> CREATOR = new Parcelable.Creator<Freeze$$Parcelable>() {
        @Override
        public Freeze$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh identity map, so ids never carry over from one
            // parcel to another.
            return new Freeze$$Parcelable(Freeze$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Freeze$$Parcelable[] newArray(int size) {
            return new Freeze$$Parcelable[size];
        }
    };

    public Freeze$$Parcelable(Freeze freeze$$2) {
        this.freeze$$0 = freeze$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(freeze$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Freeze freeze, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means the instance is new to this parcel; otherwise only its earlier id is
        // written and its fields are skipped.
        int identity = identityMap.getKey(freeze);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(freeze));
            parcel.writeInt(freeze.frozen ? 1 : 0);
            // A null list is written as -1 so read can restore null instead of an empty list;
            // otherwise the size comes first, then each element.
            if (freeze.timeTemplates == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(freeze.timeTemplates.size());
                for (TimeTemplate timeTemplates_ : freeze.timeTemplates) {
                    TimeTemplate$$Parcelable.write(timeTemplates_, parcel, flags, identityMap);
                }
            }
            TimeTemplate$$Parcelable.write(freeze.suspended, parcel, flags, identityMap);
        }
    }

    @Override
    public Freeze getParcel() {
        return freeze$$0;
    }

    public static Freeze read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<TimeTemplate> list1;

        int identity = parcel.readInt();
        // A known id that is no longer reserved is a finished instance and is returned shared. A
        // reserved one means reading has looped back into an object still being built, so it
        // throws.
        if (identityMap.containsKey(identity)) {
            if (!identityMap.isReserved(identity)) {
                return (Freeze) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The empty Freeze is stored before its nested templates are read, and it is recorded
            // under the parcel's id only once complete.
            int i = identityMap.reserve();
            Freeze freeze = new Freeze();
            identityMap.put(i, freeze);
            freeze.frozen = parcel.readInt() == 1;
            int readInt = parcel.readInt();
            if (readInt < 0) {
                list1 = null;
            } else {
                ArrayList<TimeTemplate> list = new ArrayList<>(readInt);
                for (int i2 = 0; i2 < readInt; i2++) {
                    list.add(TimeTemplate$$Parcelable.read(parcel, identityMap));
                }
                list1 = list;
            }
            freeze.timeTemplates = list1;
            freeze.suspended = TimeTemplate$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, freeze);
            return freeze;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
