/*
 * Moves a UserDevice.Medium value through an Android Parcel as an identity key followed by the
 * constant's name, or a null string for no value. The shared IdentityCollection lets a constant
 * met again in the same pass be written as its key alone. Unlike the class wrappers, read puts the
 * value straight under its key with no reserved slot, since it is rebuilt from a single string.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserDevice$Medium$$Parcelable
    implements Parcelable, ParcelWrapper<UserDevice.Medium>
{

    public UserDevice$Medium$$Parcelable(UserDevice.Medium medium)
    {
        medium$$0 = medium;
    }

    public int describeContents()
    {
        return 0;
    }

    public UserDevice.Medium getParcel()
    {
        return medium$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(medium$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<UserDevice$Medium$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserDevice$Medium$$Parcelable>() {

        public UserDevice$Medium$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserDevice$Medium$$Parcelable(UserDevice$Medium$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserDevice$Medium$$Parcelable[] newArray(int i)
        {
            return new UserDevice$Medium$$Parcelable[i];
        }

    }
;
    private UserDevice.Medium medium$$0;

    public static UserDevice.Medium read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserDevice.Medium)identityMap.get(i);
        } else
        {
            String s = parcel.readString();
            UserDevice.Medium medium;
            // A null string restores null; otherwise valueOf needs an exact constant name such as
            // WIFI and throws IllegalArgumentException for anything else.
            if(s == null)
                medium = null;
            else
                medium = UserDevice.Medium.valueOf(s);
            identityMap.put(i, medium);
            return medium;
        }
    }

    public static void write(UserDevice.Medium medium, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(medium);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // The new key goes out ahead of the name so that read can file the value under it.
            parcel.writeInt(identityMap.put(medium));
            String s;
            if(medium == null)
                s = null;
            else
                s = medium.name();
            parcel.writeString(s);
        }
    }
}
