/*
 * Wraps a single Chart.Trigger constant for a Parcel. Each record is an identity int followed by
 * the constant's name, or a null string when the trigger is null. read either returns the constant
 * already cached under that identity, or looks up the name and caches the result. CREATOR and
 * writeToParcel each use a fresh IdentityCollection, so identities are scoped to one top-level
 * parcel.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Chart$Trigger$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.response.Chart.Trigger>
{

    public static final android.os.Parcelable.Creator<Chart$Trigger$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Chart$Trigger$$Parcelable>() {

        public Chart$Trigger$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Chart$Trigger$$Parcelable(Chart$Trigger$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Chart$Trigger$$Parcelable[] newArray(int size)
        {
            return new Chart$Trigger$$Parcelable[size];
        }

    }
;
    private Chart.Trigger trigger$$0;

    public Chart$Trigger$$Parcelable(Chart.Trigger trigger)
    {
        trigger$$0 = trigger;
    }

    public int describeContents()
    {
        return 0;
    }

    public Chart.Trigger getParcel()
    {
        return trigger$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(trigger$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Chart.Trigger trigger, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A trigger already written through this collection is written again only as its key.
        int existing = identityMap.getKey(trigger);
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(trigger));
            String triggerName;
            // Null is written as a null name and read back as null.
            if(trigger == null)
                triggerName = null;
            else
                triggerName = trigger.name();
            parcel.writeString(triggerName);
            return;
        }
    }

    public static Chart.Trigger read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A reserved key would mean an object still under construction; that is an instance loop,
        // so decoding stops.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Chart.Trigger)identityMap.get(identity);
        }
        // An enum constant is looked up by name rather than constructed, so no reservation is
        // taken before reading.
        String triggerName = parcel.readString();
        Chart.Trigger trigger;
        if(triggerName == null)
            trigger = null;
        else
            trigger = Enum.valueOf(com.zenlafen.onBoarding.network.response.Chart.Trigger.class, triggerName);
        // The constant is cached under the identity read from the parcel, so a later record with
        // the same key returns it directly.
        identityMap.put(identity, trigger);
        return trigger;
    }
}
