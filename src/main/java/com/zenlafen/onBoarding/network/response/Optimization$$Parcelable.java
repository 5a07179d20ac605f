/*
 * Wraps an Optimization so Android can pass it through a Parcel: its fields are written in a fixed
 * order and rebuilt on the other side. The static write and read take an IdentityCollection from
 * the caller, so another wrapper can embed an Optimization in its own stream and share one
 * context; writeToParcel and the CREATOR each start a fresh collection for a top-level round trip.
 * Each object is preceded by an int identity, so a repeated reference is written once and read
 * back as the same instance. A Parcel carries no field names, so the order in write must match
 * read exactly.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Optimization$$Parcelable
    implements Parcelable, ParcelWrapper<Optimization>
{

    private Optimization optimization$$0;
    public final static Parcelable.Creator<Optimization$$Parcelable> CREATOR = new Creator<Optimization$$Parcelable>() {


        public Optimization$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Optimization$$Parcelable(Optimization$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public Optimization$$Parcelable[] newArray(int size) {
            return new Optimization$$Parcelable[size] ;
        }

    }
    ;

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$5, int flags) {
        write(optimization$$0, parcel$$5, flags, new IdentityCollection());
    }

    public static void write(Optimization optimization$$2, Parcel parcel$$6, int flags, IdentityCollection parcelContext$$0) {
        // getKey gives -1 for an object not yet seen in this context. Any other value means the
        // object was already written, so only its identity goes out and read returns the earlier
        // instance.
        int identity$$0 = parcelContext$$0 .getKey(optimization$$2);
        if (identity$$0 != -1) {
            parcel$$6 .writeInt(identity$$0);
        } else {
            identity$$0 = parcelContext$$0 .put(optimization$$2);
            parcel$$6 .writeInt(identity$$0);
            // The enum travels as its name() string, with null written as a null string.
            String value$$0 = ((optimization$$2).state == null)?null:(optimization$$2).state.name();
            parcel$$6 .writeString(value$$0);
            parcel$$6 .writeLong((optimization$$2).stateChangedAt);
            parcel$$6 .writeString((optimization$$2).uuid);
            parcel$$6 .writeString((optimization$$2)._version);
        }
    }

    public Optimization$$Parcelable(Optimization optimization$$4) {
        super();
        optimization$$0 = optimization$$4;
    }

    public Optimization getParcel() {
        return optimization$$0;
    }

    public static Optimization read(Parcel parcel$$7, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$7 .readInt();
        // A known identity is either finished, and its stored instance is returned, or still
        // reserved, which means the object is being built now and the stream refers back into it.
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Optimization) parcelContext$$1 .get(identity$$1));
        }
        Optimization optimization$$5 = new Optimization();
        // The empty object is registered in the context before any field is read.
        int identity$$2 = parcelContext$$1 .reserve();
        parcelContext$$1 .put(identity$$2, optimization$$5);
        Optimization.State state$$0;
        // Reads follow write's order: state name, stateChangedAt, uuid, _version. A name that is
        // not a State constant makes Enum.valueOf throw IllegalArgumentException.
        String name$$0 = parcel$$7 .readString();
        state$$0 = ((name$$0 == null)?null:Enum.valueOf(Optimization.State.class, name$$0));
        (optimization$$5).state = state$$0;
        (optimization$$5).stateChangedAt = parcel$$7 .readLong();
        (optimization$$5).uuid = parcel$$7 .readString();
        (optimization$$5)._version = parcel$$7 .readString();
        // Storing the object under the identity read from the stream lets a later occurrence of
        // that identity in this parcel return this same instance.
        parcelContext$$1 .put(identity$$1, optimization$$5);
        return optimization$$5;
    }

}
