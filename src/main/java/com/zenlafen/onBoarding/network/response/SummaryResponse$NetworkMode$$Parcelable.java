/*
 * Transfers one SummaryResponse.NetworkMode value through an Android Parcel as an identity int and
 * the constant's name. SummaryResponse's own parcel code writes its two NetworkMode fields as name
 * strings directly instead of calling this class. The static write and read share a caller's
 * IdentityCollection; writeToParcel and the CREATOR each create a new one.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SummaryResponse$NetworkMode$$Parcelable
    implements Parcelable, ParcelWrapper<SummaryResponse.NetworkMode>
{

    private SummaryResponse.NetworkMode networkMode$$0;
    public final static Parcelable.Creator<SummaryResponse$NetworkMode$$Parcelable> CREATOR = new Creator<SummaryResponse$NetworkMode$$Parcelable>() {


        public SummaryResponse$NetworkMode$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new SummaryResponse$NetworkMode$$Parcelable(SummaryResponse$NetworkMode$$Parcelable.read(parcel$$7, new IdentityCollection()));
        }

        public SummaryResponse$NetworkMode$$Parcelable[] newArray(int size) {
            return new SummaryResponse$NetworkMode$$Parcelable[size] ;
        }

    }
    ;

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$9, int flags) {
        write(networkMode$$0, parcel$$9, flags, new IdentityCollection());
    }

    public static void write(SummaryResponse.NetworkMode networkMode$$2, Parcel parcel$$10, int flags, IdentityCollection parcelContext$$0) {
        // A known value is written as its identity alone, and read returns the stored constant for
        // it.
        int identity$$0 = parcelContext$$0 .getKey(networkMode$$2);
        if (identity$$0 != -1) {
            parcel$$10 .writeInt(identity$$0);
        } else {
            identity$$0 = parcelContext$$0 .put(networkMode$$2);
            parcel$$10 .writeInt(identity$$0);
            // Only the name is kept, so reordering constants is harmless, while renaming one makes
            // Enum.valueOf fail on data written before the rename. Null becomes a null string.
            String value$$0 = ((networkMode$$2) == null? null: networkMode$$2 .name());
            parcel$$10 .writeString(value$$0);
        }
    }

    public SummaryResponse$NetworkMode$$Parcelable(SummaryResponse.NetworkMode networkMode$$4) {
        super();
        networkMode$$0 = networkMode$$4;
    }

    public SummaryResponse.NetworkMode getParcel() {
        return networkMode$$0;
    }

    public static SummaryResponse.NetworkMode read(Parcel parcel$$11, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$11 .readInt();
        // An identity seen earlier skips the name read, matching the identity-only branch in
        // write.
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SummaryResponse.NetworkMode) parcelContext$$1 .get(identity$$1));
        }
        SummaryResponse.NetworkMode networkMode$$5;
        String name$$0 = parcel$$11 .readString();
        // A null name restores null. ROUTER, AUTO, BRIDGE and UNDEFINED round-trip by their exact
        // Java names.
        networkMode$$5 = ((name$$0 == null)?null:Enum.valueOf(SummaryResponse.NetworkMode.class, name$$0));
        // Null is stored under the identity as well, so later repeats of that identity read back
        // null.
        parcelContext$$1 .put(identity$$1, networkMode$$5);
        return networkMode$$5;
    }

}
