/*
 * Writes a Bandwidth into an Android Parcel and reads it back through Parceler's
 * IdentityCollection. After its identity key, the three ConsumptionPeriod fields are handed in the
 * order daily, monthly, weekly to ConsumptionPeriod's wrapper, which shares the same collection.
 * read must take them back in that same order, or the periods end up swapped.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Bandwidth$$Parcelable
    implements Parcelable, ParcelWrapper<Bandwidth>
{

    private Bandwidth bandwidth$$0;
    public static final android.os.Parcelable.Creator<Bandwidth$$Parcelable> CREATOR = new Creator();

    public Bandwidth$$Parcelable(Bandwidth bandwidth)
    {
        bandwidth$$0 = bandwidth;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(bandwidth$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Bandwidth bandwidth, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means this Bandwidth has not been written in this pass; any other key is written
        // alone.
        int identity = identitycollection.getKey(bandwidth);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(bandwidth));
            // The order daily, monthly, weekly differs from nothing else but must match read
            // exactly.
            ConsumptionPeriod$$Parcelable.write(bandwidth.daily, parcel, flags, identitycollection);
            ConsumptionPeriod$$Parcelable.write(bandwidth.monthly, parcel, flags, identitycollection);
            ConsumptionPeriod$$Parcelable.write(bandwidth.weekly, parcel, flags, identitycollection);
        }
    }

    public Bandwidth getParcel()
    {
        return bandwidth$$0;
    }

    public static Bandwidth read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A known key returns the earlier instance; a key that is only reserved means the object
        // is unbuilt, and reading throws.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Bandwidth)identitycollection.get(identity);
        }
        // The object is registered before its periods are read, so nested reads that point back to
        // it get this instance.
        int reservation = identitycollection.reserve();
        Bandwidth bandwidth = new Bandwidth();
        identitycollection.put(reservation, bandwidth);
        // The periods are read in the same daily, monthly, weekly order that write used.
        bandwidth.daily = ConsumptionPeriod$$Parcelable.read(parcel, identitycollection);
        bandwidth.monthly = ConsumptionPeriod$$Parcelable.read(parcel, identitycollection);
        bandwidth.weekly = ConsumptionPeriod$$Parcelable.read(parcel, identitycollection);
        // The object is stored under the writer's key so later references in the parcel resolve to
        // it.
        identitycollection.put(identity, bandwidth);
        return bandwidth;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<Bandwidth$$Parcelable>
    {
        public Bandwidth$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read begins its own numbering, as writeToParcel does.
            return new Bandwidth$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Bandwidth$$Parcelable[] newArray(int i)
        {
            return new Bandwidth$$Parcelable[i];
        }
    }

}
