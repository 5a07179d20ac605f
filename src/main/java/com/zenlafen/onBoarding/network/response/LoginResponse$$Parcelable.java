/*
 * Parcels a LoginResponse, including its nested User, and restores it. writeToParcel and the
 * CREATOR each begin with a fresh IdentityCollection and hand it to the static write and read.
 * Those methods pass the same cache to User$$Parcelable, so the user shares key numbering with the
 * response. Four scalar fields come first and the user comes last, and read has to follow this
 * order exactly.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoginResponse$$Parcelable
    implements Parcelable, ParcelWrapper<LoginResponse>
{

    private LoginResponse loginResponse$$0;

    public LoginResponse$$Parcelable(LoginResponse loginResponse$$2) {
        loginResponse$$0 = loginResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(loginResponse$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LoginResponse loginResponse$$1, Parcel parcel$$1, int i, IdentityCollection identitycache$$0) {
        // A key other than -1 means this response already appears in the parcel, so its key alone
        // is written.
        int i$$0 = identitycache$$0.getKey(loginResponse$$1);
        if((i$$0 != -1))
        {
            parcel$$1.writeInt(i$$0);
            return ;
        }
        // After the key, the order is created, authToken, ttl, userId, then the nested user.
        parcel$$1.writeInt(identitycache$$0.put(loginResponse$$1));
        parcel$$1.writeString(((LoginResponse) loginResponse$$1).created);
        parcel$$1.writeString(((LoginResponse) loginResponse$$1).authToken);
        parcel$$1.writeInt(((LoginResponse) loginResponse$$1).ttl);
        parcel$$1.writeString(((LoginResponse) loginResponse$$1).userId);
        // The same cache is passed to the user's writer, so a User already written in this parcel
        // is sent as a key only.
        User$$Parcelable.write(((LoginResponse) loginResponse$$1).user, parcel$$1, i, identitycache$$0);
    }

    @Override
    public LoginResponse getParcel() {
        return loginResponse$$0;
    }

    public static final Parcelable.Creator<LoginResponse$$Parcelable> CREATOR = new Parcelable.Creator<LoginResponse$$Parcelable>() {

        @Override
        public LoginResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new LoginResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public LoginResponse$$Parcelable[] newArray(int size) {
            return new LoginResponse$$Parcelable[size];
        }

    };

    /**
     * A known key returns the cached response. A key that is only reserved means it is still being
     * rebuilt, and a ParcelerRuntimeException is thrown.
     */
    public static LoginResponse read(Parcel parcel$$3, IdentityCollection identitycache$$1) {
        int i$$1 = parcel$$3.readInt();
        if(identitycache$$1.containsKey(i$$1))
        {
            if(identitycache$$1.isReserved(i$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return (LoginResponse) identitycache$$1.get(i$$1);
        }
        // The response is registered in a reserved slot before the user is read, then stored under
        // the parcel's key at the end.
        int i$$2 = identitycache$$1.reserve();
        LoginResponse loginresponse$$0 = new LoginResponse();
        identitycache$$1.put(i$$2, loginresponse$$0);
        loginresponse$$0.created = parcel$$3.readString();
        loginresponse$$0.authToken = parcel$$3.readString();
        loginresponse$$0.ttl = parcel$$3.readInt();
        loginresponse$$0.userId = parcel$$3.readString();
        // The user is read last, matching its position in write.
        loginresponse$$0.user = User$$Parcelable.read(parcel$$3, identitycache$$1);
        identitycache$$1.put(i$$1, loginresponse$$0);
        return loginresponse$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
