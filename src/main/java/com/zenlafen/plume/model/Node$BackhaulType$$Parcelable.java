/*
 * Wraps a single Node.BackhaulType value as a Parcelable, using the same key-then-value layout as
 * the Node wrapper. write emits the tracker key and, the first time a value is seen, its constant
 * name. read turns the name back into the constant and records it under that key. CREATOR starts a
 * fresh tracker for each parcel.
 */
package com.zenlafen.plume.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.plume.model.Node.BackhaulType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Node$BackhaulType$$Parcelable
        implements Parcelable, ParcelWrapper<BackhaulType>
{

    private BackhaulType backhaulType$$0;

    public static final Parcelable.Creator<Node$BackhaulType$$Parcelable> CREATOR = new Parcelable.Creator<Node$BackhaulType$$Parcelable>() {
        public Node$BackhaulType$$Parcelable createFromParcel(Parcel parcel) {
            return new Node$BackhaulType$$Parcelable(Node$BackhaulType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Node$BackhaulType$$Parcelable[] newArray(int size) {
            return new Node$BackhaulType$$Parcelable[size];
        }

    };

    public Node$BackhaulType$$Parcelable(BackhaulType backhaulType$$2) {
        backhaulType$$0 = backhaulType$$2;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(backhaulType$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * A null value still gets a key of its own and is written as a null name, so read restores
     * null.
     */
    public static void write(BackhaulType backhaulType$$1, Parcel parcel$$1, int flags, IdentityCollection identityTracker$$1) {
        int identity$$1 = identityTracker$$1.getKey(backhaulType$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identityTracker$$1.put(backhaulType$$1));
            parcel$$1.writeString((backhaulType$$1 == null)?null:backhaulType$$1.name());
        }
    }

    public BackhaulType getParcel() {
        return backhaulType$$0;
    }

    /**
     * Unlike the Node wrapper, read reserves no key before building the value, because a name
     * string holds no nested references back to it.
     */
    public static BackhaulType read(Parcel parcel$$3, IdentityCollection identityTracker$$2) {
        BackhaulType backhaulType$$3;
        int identity$$2 = parcel$$3 .readInt();
        if (identityTracker$$2 .containsKey(identity$$2)) {
            if (identityTracker$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                backhaulType$$3 = ((BackhaulType) identityTracker$$2 .get(identity$$2));
            }
        } else {
            String tmpBackhaulType = parcel$$3 .readString();
            // An unknown name makes Enum.valueOf throw IllegalArgumentException; a null name gives
            // null.
            backhaulType$$3 = ((tmpBackhaulType == null)?null:Enum.valueOf(BackhaulType.class, tmpBackhaulType));
            identityTracker$$2 .put(identity$$2, backhaulType$$3);
        }
        return backhaulType$$3;
    }

    public int describeContents() {
        return 0;
    }

}
