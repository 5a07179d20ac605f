/*
 * Sends one SummaryResponse.ConnectionState through an Android Parcel as an identity int followed
 * by the constant's name, and reads it back the same way. The static write and read accept an
 * outer IdentityCollection so the value can be embedded in a larger stream, while writeToParcel
 * and the CREATOR start their own. Enum constants carry no fields, so reading needs no reservation
 * step before the value is stored.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SummaryResponse$ConnectionState$$Parcelable
    implements Parcelable, ParcelWrapper<SummaryResponse.ConnectionState>
{

    private SummaryResponse.ConnectionState connectionState$$0;
    public final static Parcelable.Creator<SummaryResponse$ConnectionState$$Parcelable> CREATOR = new Creator<SummaryResponse$ConnectionState$$Parcelable>() {


        public SummaryResponse$ConnectionState$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SummaryResponse$ConnectionState$$Parcelable(SummaryResponse$ConnectionState$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public SummaryResponse$ConnectionState$$Parcelable[] newArray(int size) {
            return new SummaryResponse$ConnectionState$$Parcelable[size] ;
        }

    }
    ;

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(connectionState$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(SummaryResponse.ConnectionState connectionState$$2, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$0) {
        // A state already written in this context goes out as its identity only.
        int identity$$0 = parcelContext$$0 .getKey(connectionState$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            identity$$0 = parcelContext$$0 .put(connectionState$$2);
            parcel$$3 .writeInt(identity$$0);
            // The constant is stored by name rather than ordinal, and null becomes a null string.
            // For example, DISCONNECTED writes the identity and then the text DISCONNECTED.
            String value$$0 = ((connectionState$$2) == null? null: connectionState$$2 .name());
            parcel$$3 .writeString(value$$0);
        }
    }

    public SummaryResponse$ConnectionState$$Parcelable(SummaryResponse.ConnectionState connectionState$$4) {
        super();
        connectionState$$0 = connectionState$$4;
    }

    public SummaryResponse.ConnectionState getParcel() {
        return connectionState$$0;
    }

    public static SummaryResponse.ConnectionState read(Parcel parcel$$4, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A repeated identity returns the stored constant without consuming a name from the
        // parcel. This keeps read aligned with write's identity-only branch.
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SummaryResponse.ConnectionState) parcelContext$$1 .get(identity$$1));
        }
        SummaryResponse.ConnectionState connectionState$$5;
        String name$$0 = parcel$$4 .readString();
        // Enum.valueOf throws IllegalArgumentException if the name is not a ConnectionState
        // constant.
        connectionState$$5 = ((name$$0 == null)?null:Enum.valueOf(SummaryResponse.ConnectionState.class, name$$0));
        // Null is recorded as well, so a later repeat of this identity resolves to null too.
        parcelContext$$1 .put(identity$$1, connectionState$$5);
        return connectionState$$5;
    }

}
