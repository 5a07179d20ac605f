/*
 * Flattens an ActiveDeviceInfo into an Android Parcel and rebuilds it, using the Parceler
 * library's IdentityCollection to give each object a number the first time it is written.
 * writeToParcel and the CREATOR each start a fresh collection and pass it to the static write and
 * read. Those pass the same collection on to the DeviceConsumption and response-package Bandwidth
 * wrappers, so one numbering covers the whole object graph. read must consume values in exactly
 * the order write produced them: identity, list size, list items, then totalConsumption.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.response.DeviceConsumption;
import com.zenlafen.onBoarding.network.response.DeviceConsumption$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActiveDeviceInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ActiveDeviceInfo>
{

    /**
     * The wrapped instance, set once by the constructor and returned as is by getParcel.
     */
    private ActiveDeviceInfo activeDeviceInfo$$0;
    public static final android.os.Parcelable.Creator<ActiveDeviceInfo$$Parcelable> CREATOR = new Creator();

    public ActiveDeviceInfo$$Parcelable(ActiveDeviceInfo activeDeviceInfo$$2)
    {
        activeDeviceInfo$$0 = activeDeviceInfo$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new IdentityCollection per call restarts the keys for every top-level parcel, matching
        // the fresh collection that createFromParcel hands to read.
        write(activeDeviceInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ActiveDeviceInfo activeDeviceInfo, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // getKey yields -1 when this object has not been written yet in this pass. Otherwise only
        // the earlier key is written, as a back-reference, so an instance reached twice is
        // serialized once.
        int identity = identitycollection.getKey(activeDeviceInfo);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(activeDeviceInfo));
            if(activeDeviceInfo.mostActive == null)
            {
                // -1 marks a null list. An empty list writes 0 and reads back as an empty
                // ArrayList, not as null.
                parcel.writeInt(-1);
            } else
            {
                // The size goes first, then each element; for example, three entries write 3
                // followed by three DeviceConsumption records.
                parcel.writeInt(activeDeviceInfo.mostActive.size());
                Iterator iterator = activeDeviceInfo.mostActive.iterator();
                while(iterator.hasNext()) 
                {
                    com.zenlafen.onBoarding.network.response.DeviceConsumption deviceconsumption = (com.zenlafen.onBoarding.network.response.DeviceConsumption)iterator.next();
                    DeviceConsumption$$Parcelable.write(deviceconsumption, parcel, flags, identitycollection);
                }
            }
            // This field uses the response-package Bandwidth wrapper, so read must call the same
            // wrapper at the same point.
            com.zenlafen.onBoarding.network.response.Bandwidth$$Parcelable.write(activeDeviceInfo.totalConsumption, parcel, flags, identitycollection);
        }
    }

    public ActiveDeviceInfo getParcel()
    {
        return activeDeviceInfo$$0;
    }

    public static ActiveDeviceInfo read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A key already in the collection is a back-reference. A key that is still only reserved
        // names an object that cannot be built yet, so reading stops with an exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ActiveDeviceInfo)identitycollection.get(identity);
        }
        // The new instance is put under a reserved key before any field is read, so nested reads
        // that refer back to it get this object.
        int reservation = identitycollection.reserve();
        ActiveDeviceInfo activeDeviceInfo = new ActiveDeviceInfo();
        identitycollection.put(reservation, activeDeviceInfo);
        // a negative size marks a null list
        int size = parcel.readInt();
        ArrayList<DeviceConsumption> list;
        if(size < 0)
        {
            list = null;
        } else
        {
            // Whatever List type was written, it comes back as an ArrayList sized from the
            // recorded count.
            list = new ArrayList<DeviceConsumption>(size);
            for(int i = 0; i < size; i++)
                list.add(DeviceConsumption$$Parcelable.read(parcel, identitycollection));
        }
        activeDeviceInfo.mostActive = list;
        activeDeviceInfo.totalConsumption = com.zenlafen.onBoarding.network.response.Bandwidth$$Parcelable.read(parcel, identitycollection);
        // The instance is stored under the key the writer assigned, so later back-references in
        // the same parcel resolve to it.
        identitycollection.put(identity, activeDeviceInfo);
        return activeDeviceInfo;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<ActiveDeviceInfo$$Parcelable>
    {
        public ActiveDeviceInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            // The top-level read gets its own collection because keys are only meaningful within
            // one parcel.
            return new ActiveDeviceInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ActiveDeviceInfo$$Parcelable[] newArray(int i)
        {
            return new ActiveDeviceInfo$$Parcelable[i];
        }
    }

}
