/*
 * Moves a User through an Android Parcel by hand: write emits an identity key and then each field,
 * and read consumes the same sequence to rebuild it. One IdentityCollection is shared across a
 * single write or read pass, so an instance met twice is written in full once and afterwards only
 * as its key. CREATOR is what Android calls to rebuild the wrapper, and getParcel returns the
 * wrapped User.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    public User$$Parcelable(User user)
    {
        user$$0 = user;
    }

    public int describeContents()
    {
        return 0;
    }

    public User getParcel()
    {
        return user$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(user$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<User$$Parcelable> CREATOR = new android.os.Parcelable.Creator<User$$Parcelable>() {

        public User$$Parcelable createFromParcel(Parcel parcel)
        {
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int i)
        {
            return new User$$Parcelable[i];
        }

    }
;
    private User user$$0;

    public static User read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // The leading int is the key that write assigned; if it is already known, this User was
        // rebuilt earlier in the same pass.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (User)identityMap.get(i);
        } else
        {
            // The new, still empty User is filed under a reserved slot before any field is read,
            // and the final put files it under the key from the parcel.
            int j = identityMap.reserve();
            User user = new User();
            identityMap.put(j, user);
            user.accountId = parcel.readString();
            // Booleans travel as ints: true is written as 1, and only 1 reads back as true.
            user.emailVerified = parcel.readInt() == 1;
            user.name = parcel.readString();
            user.id = parcel.readString();
            user.email = parcel.readString();
            identityMap.put(i, user);
            return user;
        }
    }

    public static void write(User user, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(user);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(user));
            parcel.writeString(user.accountId);
            parcel.writeInt(!user.emailVerified ? 0 : 1);
            parcel.writeString(user.name);
            parcel.writeString(user.id);
            parcel.writeString(user.email);
        }
    }
}
