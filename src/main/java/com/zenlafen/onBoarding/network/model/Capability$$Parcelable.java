/*
 * Moves a Capability into an Android Parcel and back by wrapping one instance. writeToParcel and
 * CREATOR each start a new IdentityCollection and pass it to the static write and read, which
 * other wrappers can call with a collection they share. Each record begins with an identity int.
 * An object the collection has already seen is written as that int alone, and read hands back the
 * instance it built before. New objects follow the int with reason, then disabled, and read must
 * take them in that same order.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Capability$$Parcelable
    implements Parcelable, ParcelWrapper<Capability>
{

    public static final Parcelable.Creator<Capability$$Parcelable> CREATOR = new Parcelable.Creator<Capability$$Parcelable>() {


        @Override
        public Capability$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Capability$$Parcelable(Capability$$Parcelable.read(parcel$$3, (new IdentityCollection())));
        }

        @Override
        public Capability$$Parcelable[] newArray(int size) {
            return new Capability$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped instance; getParcel returns it as is, and writeToParcel serializes it.
     */
    private Capability capability$$0;

    public Capability$$Parcelable(Capability capability$$2) {
        capability$$0 = capability$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(capability$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(Capability capability$$1, Parcel parcel$$1, int flags, IdentityCollection parcelables) {
        int identity = parcelables.getKey(capability$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.put(capability$$1);
            parcel$$1 .writeInt(identity);
            parcel$$1 .writeString(capability$$1 .reason);
            // The boolean is sent as an int, 1 for true and 0 for false; read at the other end
            // treats only 1 as true.
            parcel$$1 .writeInt(capability$$1 .disabled? 1 : 0);
        }
    }

    @Override
    public Capability getParcel() {
        return capability$$0;
    }

    public static Capability read(Parcel parcel$$2, IdentityCollection parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.containsKey(identity)) {
            if (parcelables.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Capability) parcelables.get(identity));
            }
        } else {
            // The new object is registered under a reserved slot before its fields are read. A
            // nested read that meets an identity still in the reserved state throws
            // ParcelerRuntimeException instead of returning a half-built object.
            int reservation = parcelables.reserve();
            Capability capability$$3 = new Capability();
            parcelables.put(reservation, capability$$3);
            capability$$3 .reason = parcel$$2 .readString();
            capability$$3 .disabled = (parcel$$2 .readInt() == 1);
            // After its fields are filled, the object is stored under the identity read from the
            // parcel, so later records that carry only that identity resolve to this same
            // instance.
            parcelables.put(identity, capability$$3);
            return capability$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
