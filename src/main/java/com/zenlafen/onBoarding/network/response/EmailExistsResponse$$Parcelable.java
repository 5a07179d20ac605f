/*
 * Parcels an EmailExistsResponse, whose only field is the emailVerified flag. writeToParcel and
 * the CREATOR each create a fresh IdentityCollection and call the static write and read. Both emit
 * or consume a cache key before the single int that holds the flag.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EmailExistsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<EmailExistsResponse>
{

    private EmailExistsResponse emailExistsResponse$$0;

    public EmailExistsResponse$$Parcelable(EmailExistsResponse emailExistsResponse$$2) {
        emailExistsResponse$$0 = emailExistsResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(emailExistsResponse$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(EmailExistsResponse emailExistsResponse$$1, Parcel parcel$$1, int i, IdentityCollection identitycache$$0) {
        // A key other than -1 shows the instance is already in this parcel; only the key is
        // written and the method returns early.
        int i$$0 = identitycache$$0.getKey(emailExistsResponse$$1);
        if((i$$0 != -1))
        {
            parcel$$1.writeInt(i$$0);
            return ;
        }
        parcel$$1.writeInt(identitycache$$0.put(emailExistsResponse$$1));
        // The flag is stored as an int: true becomes 1 and false becomes 0.
        parcel$$1.writeInt((((EmailExistsResponse) emailExistsResponse$$1).emailVerified ? 1 : 0));
    }

    @Override
    public EmailExistsResponse getParcel() {
        return emailExistsResponse$$0;
    }

    public static final Parcelable.Creator<EmailExistsResponse$$Parcelable> CREATOR = new Parcelable.Creator<EmailExistsResponse$$Parcelable>() {

        @Override
        public EmailExistsResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new EmailExistsResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public EmailExistsResponse$$Parcelable[] newArray(int size) {
            return new EmailExistsResponse$$Parcelable[size];
        }

    };

    /**
     * A key already in the cache returns the earlier object, and a key that is only reserved
     * signals an instance loop and throws.
     */
    public static EmailExistsResponse read(Parcel parcel$$3, IdentityCollection identitycache$$1) {
        int i$$1 = parcel$$3.readInt();
        if(identitycache$$1.containsKey(i$$1))
        {
            if(identitycache$$1.isReserved(i$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return (EmailExistsResponse) identitycache$$1.get(i$$1);
        }
        int i$$2 = identitycache$$1.reserve();
        EmailExistsResponse emailexistsresponse$$0 = new EmailExistsResponse();
        identitycache$$1.put(i$$2, emailexistsresponse$$0);
        // Only the value 1 gives true; 0 or any other int at this position gives false.
        emailexistsresponse$$0.emailVerified = (parcel$$3.readInt() == 1);
        identitycache$$1.put(i$$1, emailexistsresponse$$0);
        return emailexistsresponse$$0;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
