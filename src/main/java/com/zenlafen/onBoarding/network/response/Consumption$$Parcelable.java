/*
 * Wraps a Consumption for a Parcel. Each record is an identity int; a Consumption not seen before
 * in the collection also gets its percentage and value. Both fields are package-private, and the
 * wrapper reads and sets them directly because it sits in the same package. CREATOR and
 * writeToParcel each begin a fresh IdentityCollection before calling the static read and write.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Consumption$$Parcelable
    implements Parcelable, ParcelWrapper<Consumption>
{

    public static final android.os.Parcelable.Creator<Consumption$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Consumption$$Parcelable>() {

        public Consumption$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Consumption$$Parcelable(Consumption$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Consumption$$Parcelable[] newArray(int size)
        {
            return new Consumption$$Parcelable[size];
        }

    }
;
    private Consumption consumption$$0;

    public Consumption$$Parcelable(Consumption consumption)
    {
        consumption$$0 = consumption;
    }

    public int describeContents()
    {
        return 0;
    }

    public Consumption getParcel()
    {
        return consumption$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(consumption$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Consumption consumption, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this instance has not yet been written through this collection; a repeat writes
        // only its existing key.
        int existing = identityMap.getKey(consumption);
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(consumption));
            // percentage goes before value; read takes the floats back in the same order, so
            // swapping either side swaps the two fields.
            parcel.writeFloat(consumption.percentage);
            parcel.writeFloat(consumption.value);
            return;
        }
    }

    public static Consumption read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A known key that is still reserved means the instance is mid-construction, so
            // decoding stops with an exception.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Consumption)identityMap.get(identity);
        } else
        {
            // The new instance is registered under a reservation before its two floats are read,
            // then under the parcel identity once it is filled.
            int reservation = identityMap.reserve();
            Consumption consumption = new Consumption();
            identityMap.put(reservation, consumption);
            consumption.percentage = parcel.readFloat();
            consumption.value = parcel.readFloat();
            identityMap.put(identity, consumption);
            return consumption;
        }
    }
}
