/*
 * Writes an AutoRun into an Android Parcel and reads it back through Parceler's
 * IdentityCollection. The parcel holds an identity key and, on first sight, the enable flag as 1
 * or 0. write and read must keep that order.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AutoRun$$Parcelable
    implements Parcelable, ParcelWrapper<AutoRun>
{

    private AutoRun autoRun$$0;
    public static final android.os.Parcelable.Creator<AutoRun$$Parcelable> CREATOR = new Creator();

    public AutoRun$$Parcelable(AutoRun autoRun)
    {
        autoRun$$0 = autoRun;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(autoRun$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AutoRun autoRun, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means not written yet; any other key is written alone as a back-reference.
        int identity = identitycollection.getKey(autoRun);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(autoRun));
            int i;
            // true is written as 1 and false as 0.
            if(autoRun.enable)
                i = 1;
            else
                i = 0;
            parcel.writeInt(i);
        }
    }

    public AutoRun getParcel()
    {
        return autoRun$$0;
    }

    public static AutoRun read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A known key returns the earlier instance; a key that is only reserved throws the loop
        // exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (AutoRun)identitycollection.get(identity);
        }
        // The object is registered under a reserved key before its flag is read, so the numbering
        // matches the writer's.
        int reservation = identitycollection.reserve();
        AutoRun autoRun = new AutoRun();
        identitycollection.put(reservation, autoRun);
        // Only 1 reads as true; any other stored int yields false.
        autoRun.enable = parcel.readInt() == 1;
        // The object is stored under the writer's key for later back-references.
        identitycollection.put(identity, autoRun);
        return autoRun;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<AutoRun$$Parcelable>
    {
        public AutoRun$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh collection per top-level read matches writeToParcel.
            return new AutoRun$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AutoRun$$Parcelable[] newArray(int i)
        {
            return new AutoRun$$Parcelable[i];
        }
    }

}
