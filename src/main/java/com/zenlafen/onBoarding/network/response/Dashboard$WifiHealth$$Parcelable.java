package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.d_2;
import org.parceler.e_2;

/**
 * Parcels a bare WifiHealth as an int id plus its constant name.
 */
public class Dashboard$WifiHealth$$Parcelable
    implements Parcelable, d_2<com.zenlafen.onBoarding.network.response.Dashboard.WifiHealth>
{

    public static final android.os.Parcelable.Creator<Dashboard$WifiHealth$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Dashboard$WifiHealth$$Parcelable>() {

        public Dashboard$WifiHealth$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Dashboard$WifiHealth$$Parcelable(Dashboard$WifiHealth$$Parcelable.read(parcel, new a_2()));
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
        write(wifiHealth$$0, parcel, flags, new a_2());
    }

    public static void write(Dashboard.WifiHealth wifiHealth, Parcel parcel, int flags, a_2 identityMap)
    {
        int existing = identityMap.b(wifiHealth);
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        } else
        {
            parcel.writeInt(identityMap.a(wifiHealth));
            String healthName;
            // A null value is written as a null name and comes back null.
            if(wifiHealth == null)
                healthName = null;
            else
                healthName = wifiHealth.name();
            parcel.writeString(healthName);
            return;
        }
    }

    public static Dashboard.WifiHealth read(Parcel parcel, a_2 identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.a(identity))
        {
            if(identityMap.b(identity))
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Dashboard.WifiHealth)identityMap.c(identity);
        }
        String healthName = parcel.readString();
        Dashboard.WifiHealth wifiHealth;
        if(healthName == null)
            wifiHealth = null;
        else
            wifiHealth = Enum.valueOf(com.zenlafen.onBoarding.network.response.Dashboard.WifiHealth.class, healthName);
        identityMap.a(identity, wifiHealth);
        return wifiHealth;
    }
}
