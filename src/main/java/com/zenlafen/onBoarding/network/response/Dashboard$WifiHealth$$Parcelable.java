/*
 * Wraps one Dashboard.WifiHealth constant for a Parcel. Each record is an identity int followed by
 * the constant's name, or a null string for a null value. read returns the constant cached under
 * that identity if there is one. Otherwise it resolves the name with Enum.valueOf and caches the
 * result under the identity. CREATOR and writeToParcel each start a fresh IdentityCollection.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Dashboard$WifiHealth$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.response.Dashboard.WifiHealth>
{

    public static final android.os.Parcelable.Creator<Dashboard$WifiHealth$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Dashboard$WifiHealth$$Parcelable>() {

        public Dashboard$WifiHealth$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Dashboard$WifiHealth$$Parcelable(Dashboard$WifiHealth$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Dashboard$WifiHealth$$Parcelable[] newArray(int size)
        {
            return new Dashboard$WifiHealth$$Parcelable[size];
        }

    }
;
    private Dashboard.WifiHealth wifiHealth$$0;

    public Dashboard$WifiHealth$$Parcelable(Dashboard.WifiHealth wifiHealth)
    {
        wifiHealth$$0 = wifiHealth;
    }

    public int describeContents()
    {
        return 0;
    }

    public Dashboard.WifiHealth getParcel()
    {
        return wifiHealth$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(wifiHealth$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Dashboard.WifiHealth wifiHealth, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A value already written through this collection is written again only as its key.
        int existing = identityMap.getKey(wifiHealth);
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(wifiHealth));
            String healthName;
            // Null is written as a null name and read back as null.
            if(wifiHealth == null)
                healthName = null;
            else
                healthName = wifiHealth.name();
            parcel.writeString(healthName);
            return;
        }
    }

    public static Dashboard.WifiHealth read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key means an instance is still under construction, so an instance loop is
            // reported.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Dashboard.WifiHealth)identityMap.get(identity);
        }
        // A constant is looked up by name rather than constructed, so no reservation is taken.
        String healthName = parcel.readString();
        Dashboard.WifiHealth wifiHealth;
        if(healthName == null)
            wifiHealth = null;
        else
            wifiHealth = Enum.valueOf(com.zenlafen.onBoarding.network.response.Dashboard.WifiHealth.class, healthName);
        // The constant is cached under the identity read from the parcel, so later records with
        // that key return it directly.
        identityMap.put(identity, wifiHealth);
        return wifiHealth;
    }
}
