package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.d_2;
import org.parceler.e_2;

/**
 * Wraps a Capability so it can cross an Android Parcel. write and read must handle the same fields
 * in the same order, or every later value is misread.
 */
public class Capability$$Parcelable
    implements Parcelable, d_2<Capability>
{

    public static final Parcelable.Creator<Capability$$Parcelable> CREATOR = new Parcelable.Creator<Capability$$Parcelable>() {


        @Override
        public Capability$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh a_2 is made for each top-level read, and nested reads are handed that same
            // instance.
            return new Capability$$Parcelable(Capability$$Parcelable.read(parcel$$3, (new a_2())));
        }

        @Override
        public Capability$$Parcelable[] newArray(int size) {
            return new Capability$$Parcelable[size] ;
        }

    }
    ;
    private Capability capability$$0;

    public Capability$$Parcelable(Capability capability$$2) {
        capability$$0 = capability$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(capability$$0, parcel$$0, flags, (new a_2()));
    }

    /**
     * If b returns anything other than -1, only that int is written and no fields follow.
     * Otherwise the int from a is written first, then reason, then disabled as 1 or 0.
     */
    public static void write(Capability capability$$1, Parcel parcel$$1, int flags, a_2 parcelables) {
        int identity = parcelables.b(capability$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.a(capability$$1);
            parcel$$1 .writeInt(identity);
            parcel$$1 .writeString(capability$$1 .reason);
            parcel$$1 .writeInt(capability$$1 .disabled? 1 : 0);
        }
    }

    @Override
    public Capability getParcel() {
        return capability$$0;
    }

    /**
     * Only a stored 1 reads back as true. The new instance is passed to parcelables under the
     * reservation before any field is read, and under identity only after all fields are read.
     */
    public static Capability read(Parcel parcel$$2, a_2 parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.a(identity)) {
            if (parcelables.b(identity)) {
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Capability) parcelables.c(identity));
            }
        } else {
            int reservation = parcelables.a();
            Capability capability$$3 = new Capability();
            parcelables.a(reservation, capability$$3);
            capability$$3 .reason = parcel$$2 .readString();
            capability$$3 .disabled = (parcel$$2 .readInt() == 1);
            parcelables.a(identity, capability$$3);
            return capability$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
