/*
 * Moves a UserDevice through an Android Parcel: write emits an identity key and then every field,
 * and read consumes the same sequence in the same order. Nested model objects go through their own
 * $$Parcelable read and write with the same IdentityCollection, so an object shared within one
 * pass is written once and referenced by key after that. Enums travel as their name strings, the
 * date as a Serializable, and nullable values and lists use a leading int where -1 means null.
 * CREATOR lets Android rebuild the wrapper from a Parcel.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.AccessZone;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserDevice$$Parcelable
    implements Parcelable, ParcelWrapper<UserDevice>
{

    public UserDevice$$Parcelable(UserDevice userdevice)
    {
        userDevice$$0 = userdevice;
    }

    public int describeContents()
    {
        return 0;
    }

    public UserDevice getParcel()
    {
        return userDevice$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(userDevice$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<UserDevice$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserDevice$$Parcelable>() {

        public UserDevice$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserDevice$$Parcelable(UserDevice$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserDevice$$Parcelable[] newArray(int i)
        {
            return new UserDevice$$Parcelable[i];
        }

    }
;
    private UserDevice userDevice$$0;

    public static UserDevice read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // A key already in the map is either a finished object to share, or a reserved slot whose
        // object is still being built, which means the data refers back into itself.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserDevice)identityMap.get(i);
        } else
        {
            // Filing the empty device under a reserved slot before reading nested values lets
            // those values find it by key; it is refiled under the parcel's key only after its
            // last field is read.
            int j = identityMap.reserve();
            UserDevice userdevice = new UserDevice();
            identityMap.put(j, userdevice);
            // Every field below must be read in exactly the order write emits it; reading one out
            // of place shifts all following values.
            userdevice.accessZone = com.zenlafen.onBoarding.network.model.AccessZone$$Parcelable.read(parcel, identityMap);
            userdevice.hostName = parcel.readString();
            userdevice.freqBand = parcel.readString();
            userdevice.bandwidth = com.zenlafen.onBoarding.network.model.Bandwidth$$Parcelable.read(parcel, identityMap);
            String s = parcel.readString();
            // A null name string maps to null; a name that is not a ConnectionState constant makes
            // Enum.valueOf throw IllegalArgumentException.
            userdevice.connectionState = s != null ? Enum.valueOf(com.zenlafen.onBoarding.network.response.SummaryResponse.ConnectionState.class, s) : null;
            userdevice.ip = parcel.readString();
            userdevice.connectionStateChangeAt = (Date)parcel.readSerializable();
            userdevice.icon = parcel.readString();
            userdevice.channel = parcel.readInt();
            userdevice.health = com.zenlafen.onBoarding.network.model.Health$$Parcelable.read(parcel, identityMap);
            // a negative marker stands for a null keyId
            userdevice.keyId = parcel.readInt() >= 0 ? Integer.valueOf(parcel.readInt()) : null;
            String s1 = parcel.readString();
            userdevice.medium = s1 != null ? Enum.valueOf(com.zenlafen.onBoarding.network.response.UserDevice.Medium.class, s1) : null;
            String s2 = parcel.readString();
            userdevice.accessZoneType = s2 != null ? Enum.valueOf(com.zenlafen.onBoarding.network.model.AccessZone.Type.class, s2) : null;
            userdevice.mac = parcel.readString();
            // The count is the list size written by write, or -1 for a null list; an empty list
            // (count 0) comes back as an empty ArrayList, not null.
            int k = parcel.readInt();
            Object obj = null;
            if(k < 0)
                obj = null;
            else
            {
                // The ArrayList is sized by the count, and each Alert is read with the shared
                // identity map so a repeated alert resolves to one instance.
                obj = new ArrayList(k);
                for(int l = 0; l < k; l++)
                    ((ArrayList) (obj)).add(com.zenlafen.onBoarding.network.model.Alert$$Parcelable.read(parcel, identityMap));

            }
            userdevice.alerts = ((ArrayList) (obj));
            userdevice.freeze = com.zenlafen.onBoarding.network.model.Freeze$$Parcelable.read(parcel, identityMap);
            userdevice.nickname = parcel.readString();
            userdevice.name = parcel.readString();
            // Same count-then-elements layout as alerts, here for the leafToRoot list.
            int i1 = parcel.readInt();
            ArrayList arraylist;
            if(i1 < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList(i1);
                for(int j1 = 0; j1 < i1; j1++)
                    arraylist.add(com.zenlafen.onBoarding.network.response.LeafToRoot$$Parcelable.read(parcel, identityMap));

            }
            userdevice.leafToRoot = arraylist;
            userdevice.personId = parcel.readString();
            identityMap.put(i, userdevice);
            return userdevice;
        }
    }

    public static void write(UserDevice userdevice, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for an instance not yet written in this pass; otherwise only the
        // existing key is written and read returns the shared instance.
        int j = identityMap.getKey(userdevice);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // put assigns the new key that read will look up, and it goes out before the fields so
            // read sees it first.
            parcel.writeInt(identityMap.put(userdevice));
            com.zenlafen.onBoarding.network.model.AccessZone$$Parcelable.write(userdevice.accessZone, parcel, i, identityMap);
            parcel.writeString(userdevice.hostName);
            parcel.writeString(userdevice.freqBand);
            com.zenlafen.onBoarding.network.model.Bandwidth$$Parcelable.write(userdevice.bandwidth, parcel, i, identityMap);
            SummaryResponse.ConnectionState connectionstate = userdevice.connectionState;
            String s = null;
            String connectionStateName;
            if(connectionstate == null)
                connectionStateName = null;
            else
                connectionStateName = userdevice.connectionState.name();
            parcel.writeString(connectionStateName);
            parcel.writeString(userdevice.ip);
            parcel.writeSerializable(userdevice.connectionStateChangeAt);
            parcel.writeString(userdevice.icon);
            parcel.writeInt(userdevice.channel);
            com.zenlafen.onBoarding.network.model.Health$$Parcelable.write(userdevice.health, parcel, i, identityMap);
            // Writes -1 for null, otherwise 1 followed by the value: keyId 42 becomes the ints 1
            // and 42, while null is the single int -1.
            if(userdevice.keyId == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(userdevice.keyId.intValue());
            }
            UserDevice.Medium medium1 = userdevice.medium;
            String medium;
            if(medium1 == null)
                medium = null;
            else
                medium = userdevice.medium.name();
            parcel.writeString(medium);
            AccessZone.Type type = userdevice.accessZoneType;
            String typeName;
            if(type == null)
                typeName = s;
            else
                typeName = userdevice.accessZoneType.name();
            parcel.writeString(typeName);
            parcel.writeString(userdevice.mac);
            // The size is written before the elements so read knows how many Alert records follow;
            // a null list is -1 and an empty list is 0 with nothing after it.
            if(userdevice.alerts == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(userdevice.alerts.size());
                com.zenlafen.onBoarding.network.model.Alert alert;
                // The loop's update clause does the write, so each alert is fetched in the body
                // and written before hasNext is checked again.
                for(Iterator iterator = userdevice.alerts.iterator(); iterator.hasNext(); com.zenlafen.onBoarding.network.model.Alert$$Parcelable.write(alert, parcel, i, identityMap))
                    alert = (com.zenlafen.onBoarding.network.model.Alert)iterator.next();

            }
            com.zenlafen.onBoarding.network.model.Freeze$$Parcelable.write(userdevice.freeze, parcel, i, identityMap);
            parcel.writeString(userdevice.nickname);
            parcel.writeString(userdevice.name);
            if(userdevice.leafToRoot == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(userdevice.leafToRoot.size());
                LeafToRoot leaftoroot;
                for(Iterator iterator1 = userdevice.leafToRoot.iterator(); iterator1.hasNext(); com.zenlafen.onBoarding.network.response.LeafToRoot$$Parcelable.write(leaftoroot, parcel, i, identityMap))
                    leaftoroot = (LeafToRoot)iterator1.next();

            }
            parcel.writeString(userdevice.personId);
        }
    }
}
