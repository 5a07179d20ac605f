/*
 * Writes an AuthorizationsResponse into an Android Parcel and reads it back through Parceler's
 * IdentityCollection. The parcel holds an identity key and, the first time the object is seen, its
 * numPodsAuthorized count. writeToParcel and the CREATOR each start a new collection, so keys only
 * have meaning inside one parcel.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AuthorizationsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<AuthorizationsResponse>
{

    /**
     * The wrapped response, returned unchanged by getParcel.
     */
    private AuthorizationsResponse authorizationsResponse$$0;
    public static final android.os.Parcelable.Creator<AuthorizationsResponse$$Parcelable> CREATOR = new Creator();

    public AuthorizationsResponse$$Parcelable(AuthorizationsResponse authorizationsResponse)
    {
        authorizationsResponse$$0 = authorizationsResponse;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(authorizationsResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AuthorizationsResponse authorizationsResponse, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means not yet written in this pass. Any other key is written alone, so the same
        // response reached twice is stored once.
        int identity = identitycollection.getKey(authorizationsResponse);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(authorizationsResponse));
            // The count is stored as a plain int with no range check, so any int, including
            // negatives, round-trips unchanged.
            parcel.writeInt(authorizationsResponse.numPodsAuthorized);
        }
    }

    public AuthorizationsResponse getParcel()
    {
        return authorizationsResponse$$0;
    }

    public static AuthorizationsResponse read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A known key returns the earlier instance, while a key that is only reserved triggers the
        // loop exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (AuthorizationsResponse)identitycollection.get(identity);
        }
        // The object is put under a reserved key before its field is read, which keeps the
        // numbering aligned with the writer's put order.
        int reservation = identitycollection.reserve();
        AuthorizationsResponse authorizationsResponse = new AuthorizationsResponse();
        identitycollection.put(reservation, authorizationsResponse);
        authorizationsResponse.numPodsAuthorized = parcel.readInt();
        // The object is stored under the writer's key so back-references in the same parcel
        // resolve to it.
        identitycollection.put(identity, authorizationsResponse);
        return authorizationsResponse;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<AuthorizationsResponse$$Parcelable>
    {
        public AuthorizationsResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new collection per top-level read matches the one writeToParcel creates.
            return new AuthorizationsResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AuthorizationsResponse$$Parcelable[] newArray(int i)
        {
            // The array is only allocated at the requested length with every slot null; the
            // platform fills it.
            return new AuthorizationsResponse$$Parcelable[i];
        }
    }

}
