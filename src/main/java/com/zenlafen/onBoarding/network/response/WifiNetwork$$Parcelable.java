/*
 * Moves a WifiNetwork through an Android Parcel: write emits an identity key, its string fields
 * and its list of Password keys, and read consumes them in the same order. Each Password goes
 * through Password$$Parcelable with the shared IdentityCollection, so one key object used twice in
 * the pass is written once and then by key. CREATOR is how Android rebuilds the wrapper.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WifiNetwork$$Parcelable
    implements Parcelable, ParcelWrapper<WifiNetwork>
{

    public WifiNetwork$$Parcelable(WifiNetwork wifinetwork)
    {
        wifiNetwork$$0 = wifinetwork;
    }

    public int describeContents()
    {
        return 0;
    }

    public WifiNetwork getParcel()
    {
        return wifiNetwork$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(wifiNetwork$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<WifiNetwork$$Parcelable> CREATOR = new android.os.Parcelable.Creator<WifiNetwork$$Parcelable>() {

        public WifiNetwork$$Parcelable createFromParcel(Parcel parcel)
        {
            return new WifiNetwork$$Parcelable(WifiNetwork$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public WifiNetwork$$Parcelable[] newArray(int i)
        {
            return new WifiNetwork$$Parcelable[i];
        }

    }
;
    private WifiNetwork wifiNetwork$$0;

    public static WifiNetwork read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // A known key returns the instance already rebuilt in this pass; a still-reserved key
        // means the data loops back into an object being built, and reading stops with an
        // exception.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (WifiNetwork)identityMap.get(i);
        } else
        {
            // The empty network is filed under a reserved slot before its keys are read, then
            // under the parcel's key once all fields are in.
            int j = identityMap.reserve();
            WifiNetwork wifinetwork = new WifiNetwork();
            identityMap.put(j, wifinetwork);
            wifinetwork.createdAt = parcel.readString();
            wifinetwork.encryption = parcel.readString();
            wifinetwork.locationId = parcel.readString();
            // The count is -1 for a null keys list and 0 for an empty one, which reads back as an
            // empty ArrayList.
            int k = parcel.readInt();
            Object obj = null;
            if(k < 0)
                obj = null;
            else
            {
                obj = new ArrayList(k);
                for(int l = 0; l < k; l++)
                    ((ArrayList) (obj)).add(com.zenlafen.onBoarding.network.model.Password$$Parcelable.read(parcel, identityMap));

            }
            wifinetwork.keys = ((ArrayList) (obj));
            wifinetwork.customerId = parcel.readString();
            wifinetwork.id = parcel.readString();
            wifinetwork.encryptionKey = parcel.readString();
            wifinetwork.ssid = parcel.readString();
            wifinetwork.updatedAt = parcel.readString();
            identityMap.put(i, wifinetwork);
            return wifinetwork;
        }
    }

    public static void write(WifiNetwork wifinetwork, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(wifinetwork);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // The key that put assigns must precede the fields, since read uses the first int to
            // decide between sharing and building.
            parcel.writeInt(identityMap.put(wifinetwork));
            parcel.writeString(wifinetwork.createdAt);
            parcel.writeString(wifinetwork.encryption);
            parcel.writeString(wifinetwork.locationId);
            // Layout is size then each Password: two keys become the int 2 followed by two
            // Password records, and null is a lone -1.
            if(wifinetwork.keys == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(wifinetwork.keys.size());
                com.zenlafen.onBoarding.network.model.Password password;
                for(Iterator iterator = wifinetwork.keys.iterator(); iterator.hasNext(); com.zenlafen.onBoarding.network.model.Password$$Parcelable.write(password, parcel, i, identityMap))
                    password = (com.zenlafen.onBoarding.network.model.Password)iterator.next();

            }
            parcel.writeString(wifinetwork.customerId);
            parcel.writeString(wifinetwork.id);
            // Fields after the list must stay in this order, which read mirrors from customerId
            // through updatedAt.
            parcel.writeString(wifinetwork.encryptionKey);
            parcel.writeString(wifinetwork.ssid);
            parcel.writeString(wifinetwork.updatedAt);
        }
    }
}
