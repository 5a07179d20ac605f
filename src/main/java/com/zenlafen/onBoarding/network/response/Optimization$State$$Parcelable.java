/*
 * Carries one Optimization.State value through an Android Parcel as an identity int followed by
 * the constant's name. The static write and read share an IdentityCollection with the caller, so
 * the value can sit inside a larger stream; the CREATOR and writeToParcel each begin a new
 * collection. Nothing is reserved before reading, because a constant has no fields that could
 * point back to it.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Optimization$State$$Parcelable
    implements Parcelable, ParcelWrapper<Optimization.State>
{

    private Optimization.State optimization$State$$0;
    public final static Parcelable.Creator<Optimization$State$$Parcelable> CREATOR = new Creator<Optimization$State$$Parcelable>() {


        public Optimization$State$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Optimization$State$$Parcelable(Optimization$State$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        public Optimization$State$$Parcelable[] newArray(int size) {
            return new Optimization$State$$Parcelable[size] ;
        }

    }
    ;

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(optimization$State$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(Optimization.State optimization$State$$2, Parcel parcel$$4, int flags, IdentityCollection parcelContext$$0) {
        // A value already in the context is written as its identity alone, so a repeated reference
        // costs one int.
        int identity$$0 = parcelContext$$0 .getKey(optimization$State$$2);
        if (identity$$0 != -1) {
            parcel$$4 .writeInt(identity$$0);
        } else {
            identity$$0 = parcelContext$$0 .put(optimization$State$$2);
            parcel$$4 .writeInt(identity$$0);
            // Only name() is stored, not the ordinal. Reordering constants keeps old data
            // readable, but removing or renaming one makes Enum.valueOf throw on read. A null
            // value becomes a null string.
            String value$$0 = ((optimization$State$$2) == null? null: optimization$State$$2 .name());
            parcel$$4 .writeString(value$$0);
        }
    }

    public Optimization$State$$Parcelable(Optimization.State optimization$State$$4) {
        super();
        optimization$State$$0 = optimization$State$$4;
    }

    public Optimization.State getParcel() {
        return optimization$State$$0;
    }

    public static Optimization.State read(Parcel parcel$$5, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$5 .readInt();
        // For an identity seen before, the stored constant is returned without reading a name.
        // This mirrors the identity-only branch in write.
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Optimization.State) parcelContext$$1 .get(identity$$1));
        }
        Optimization.State optimization$State$$5;
        String name$$0 = parcel$$5 .readString();
        optimization$State$$5 = ((name$$0 == null)?null:Enum.valueOf(Optimization.State.class, name$$0));
        // Null is stored too, so a later repeat of this identity also resolves to null.
        parcelContext$$1 .put(identity$$1, optimization$State$$5);
        return optimization$State$$5;
    }

}
