/*
 * Writes a PlumeAccountInfo to a Parcel as an identity key followed by its six string fields, and
 * rebuilds it from the same sequence. write and read must keep the order accountId,
 * residentialGatewayId, reason, locationId, customerId, accessToken in step. A Parcel holds no
 * field names, so a changed order silently swaps strings between fields. Identity keys belong to
 * one IdentityCollection, which writeToParcel and CREATOR each start fresh.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PlumeAccountInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.model.PlumeAccountInfo>
{
    private com.zenlafen.onBoarding.network.model.PlumeAccountInfo plumeAccountInfo;

    public PlumeAccountInfo$$Parcelable(com.zenlafen.onBoarding.network.model.PlumeAccountInfo plumeAccountInfo)
    {
        this.plumeAccountInfo = plumeAccountInfo;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(plumeAccountInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.network.model.PlumeAccountInfo plumeAccountInfo, Parcel parcel, int flags, IdentityCollection context)
    {
        // An instance already written in this pass is stored as its key alone and read back as the
        // same object.
        int identity = context.getKey(plumeAccountInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(context.put(plumeAccountInfo));
        // writeString and readString carry null as null. An incomplete account therefore survives
        // the round trip, and isValidAccount still reports it invalid.
        parcel.writeString(plumeAccountInfo.accountId);
        parcel.writeString(plumeAccountInfo.residentialGatewayId);
        parcel.writeString(plumeAccountInfo.reason);
        parcel.writeString(plumeAccountInfo.locationId);
        parcel.writeString(plumeAccountInfo.customerId);
        parcel.writeString(plumeAccountInfo.accessToken);
    }

    public int describeContents()
    {
        return 0;
    }

    public com.zenlafen.onBoarding.network.model.PlumeAccountInfo getParcel()
    {
        return plumeAccountInfo;
    }

    public static com.zenlafen.onBoarding.network.model.PlumeAccountInfo read(Parcel parcel, IdentityCollection context)
    {
        int i = parcel.readInt();
        if (context.containsKey(i)) {
            // A reserved key seen again before its object is finished means a loop during
            // construction, so the read throws rather than return a half-built object.
            if (context.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zenlafen.onBoarding.network.model.PlumeAccountInfo)context.get(i);
        }
        // The new instance takes its place in the collection before any field is read.
        int reservation = context.reserve();
        com.zenlafen.onBoarding.network.model.PlumeAccountInfo plumeAccountInfo = new com.zenlafen.onBoarding.network.model.PlumeAccountInfo();
        context.put(reservation, plumeAccountInfo);
        plumeAccountInfo.accountId = parcel.readString();
        plumeAccountInfo.residentialGatewayId = parcel.readString();
        plumeAccountInfo.reason = parcel.readString();
        plumeAccountInfo.locationId = parcel.readString();
        plumeAccountInfo.customerId = parcel.readString();
        plumeAccountInfo.accessToken = parcel.readString();
        // Stores the completed instance under the key from the parcel for back-references later in
        // the same read.
        context.put(i, plumeAccountInfo);
        return plumeAccountInfo;
    }

    public static final android.os.Parcelable.Creator<PlumeAccountInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {
        public PlumeAccountInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection for each top-level read matches the fresh one used in
            // writeToParcel.
            return new PlumeAccountInfo$$Parcelable(PlumeAccountInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PlumeAccountInfo$$Parcelable[] newArray(int size) {
            return new PlumeAccountInfo$$Parcelable[size];
        }
    };
}
