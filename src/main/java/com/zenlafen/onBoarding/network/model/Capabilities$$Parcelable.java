package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.d_2;
import org.parceler.e_2;

public class Capabilities$$Parcelable
    implements Parcelable, d_2<Capabilities>
{

    private Capabilities capabilities$$0;
    public static final android.os.Parcelable.Creator<Capabilities$$Parcelable> CREATOR = new Creator();

    public Capabilities$$Parcelable(Capabilities capabilities)
    {
        capabilities$$0 = capabilities;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(capabilities$$0, parcel, flags, new a_2());
    }

    /**
     * Order is deviceFreeze, networkConfiguration, ispSpeedTest, multiPasswordSSID, which differs
     * from the field declarations. read repeats it exactly.
     */
    public static void write(Capabilities capabilities, Parcel parcel, int flags, a_2 identitycollection)
    {
        int identity = identitycollection.b(capabilities);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.a(capabilities));
            Capability$$Parcelable.write(capabilities.deviceFreeze, parcel, flags, identitycollection);
            // Reordering these calls without the matching read lines shifts every later field onto
            // the wrong type.
            NetworkConfiguration$$Parcelable.write(capabilities.networkConfiguration, parcel, flags, identitycollection);
            Capability$$Parcelable.write(capabilities.ispSpeedTest, parcel, flags, identitycollection);
            Capability$$Parcelable.write(capabilities.multiPasswordSSID, parcel, flags, identitycollection);
        }
    }

    public Capabilities getParcel()
    {
        return capabilities$$0;
    }

    public static Capabilities read(Parcel parcel, a_2 identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.a(identity))
        {
            if(identitycollection.b(identity))
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Capabilities)identitycollection.c(identity);
        }
        // Recorded before the nested reads, and again under its identity once all four fields are
        // set.
        int reservation = identitycollection.a();
        Capabilities capabilities = new Capabilities();
        identitycollection.a(reservation, capabilities);
        capabilities.deviceFreeze = Capability$$Parcelable.read(parcel, identitycollection);
        capabilities.networkConfiguration = NetworkConfiguration$$Parcelable.read(parcel, identitycollection);
        capabilities.ispSpeedTest = Capability$$Parcelable.read(parcel, identitycollection);
        capabilities.multiPasswordSSID = Capability$$Parcelable.read(parcel, identitycollection);
        identitycollection.a(identity, capabilities);
        return capabilities;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<Capabilities$$Parcelable>
    {
        public Capabilities$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each createFromParcel starts a new a_2.
            return new Capabilities$$Parcelable(read(parcel, new a_2()));
        }

        public Capabilities$$Parcelable[] newArray(int i)
        {
            return new Capabilities$$Parcelable[i];
        }
    }

}
