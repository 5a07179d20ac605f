/*
 * Writes a Capabilities object into an Android Parcel and reads it back through Parceler's
 * IdentityCollection. After its identity key, the fields are written in the order deviceFreeze,
 * networkConfiguration, ispSpeedTest, multiPasswordSSID. The Capability fields go to Capability's
 * wrapper and networkConfiguration goes to NetworkConfiguration's, all sharing the same
 * collection. read repeats that exact order, and swapping any two calls on one side would mix up
 * the three Capability values.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Capabilities$$Parcelable
    implements Parcelable, ParcelWrapper<Capabilities>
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
        write(capabilities$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Capabilities capabilities, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means not yet written in this pass; any other key is written alone as a
        // back-reference.
        int identity = identitycollection.getKey(capabilities);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(capabilities));
            // This order is not the field declaration order; it only has to match read.
            Capability$$Parcelable.write(capabilities.deviceFreeze, parcel, flags, identitycollection);
            NetworkConfiguration$$Parcelable.write(capabilities.networkConfiguration, parcel, flags, identitycollection);
            Capability$$Parcelable.write(capabilities.ispSpeedTest, parcel, flags, identitycollection);
            Capability$$Parcelable.write(capabilities.multiPasswordSSID, parcel, flags, identitycollection);
        }
    }

    public Capabilities getParcel()
    {
        return capabilities$$0;
    }

    public static Capabilities read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A known key returns the earlier instance; a key that is only reserved throws the loop
        // exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Capabilities)identitycollection.get(identity);
        }
        // The object is registered under a reserved key before its fields are read, so nested
        // references back to it resolve here.
        int reservation = identitycollection.reserve();
        Capabilities capabilities = new Capabilities();
        identitycollection.put(reservation, capabilities);
        // The reads follow the write order exactly, with networkConfiguration second.
        capabilities.deviceFreeze = Capability$$Parcelable.read(parcel, identitycollection);
        capabilities.networkConfiguration = NetworkConfiguration$$Parcelable.read(parcel, identitycollection);
        capabilities.ispSpeedTest = Capability$$Parcelable.read(parcel, identitycollection);
        capabilities.multiPasswordSSID = Capability$$Parcelable.read(parcel, identitycollection);
        // The object is stored under the writer's key for later back-references in the parcel.
        identitycollection.put(identity, capabilities);
        return capabilities;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<Capabilities$$Parcelable>
    {
        public Capabilities$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh collection per top-level read matches writeToParcel.
            return new Capabilities$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Capabilities$$Parcelable[] newArray(int i)
        {
            return new Capabilities$$Parcelable[i];
        }
    }

}
