/*
 * Carries a PasswordInvitation through an Android Parcel under Parceler's identity scheme. write
 * emits an identity key, then createdAt as a serialized Date, then keyId, id and url. read takes
 * the same four values in that exact order into a new PasswordInvitation. A key already met in the
 * same pass stands for the earlier instance, so repeated references come back as one object.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PasswordInvitation$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.model.PasswordInvitation>
{
    private com.zenlafen.onBoarding.network.model.PasswordInvitation passwordInvitation;

    public PasswordInvitation$$Parcelable(com.zenlafen.onBoarding.network.model.PasswordInvitation passwordInvitation)
    {
        this.passwordInvitation = passwordInvitation;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(passwordInvitation, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.network.model.PasswordInvitation passwordInvitation, Parcel parcel, int flags, IdentityCollection context)
    {
        // Writing only the known key lets read return the instance it built earlier instead of a
        // second copy.
        int identity = context.getKey(passwordInvitation);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(context.put(passwordInvitation));
        // createdAt goes through Java serialization, and a null Date is read back as null.
        parcel.writeSerializable(passwordInvitation.createdAt);
        parcel.writeInt(passwordInvitation.keyId);
        parcel.writeString(passwordInvitation.id);
        parcel.writeString(passwordInvitation.url);
    }

    public int describeContents()
    {
        return 0;
    }

    public com.zenlafen.onBoarding.network.model.PasswordInvitation getParcel()
    {
        return passwordInvitation;
    }

    public static com.zenlafen.onBoarding.network.model.PasswordInvitation read(Parcel parcel, IdentityCollection context)
    {
        int i = parcel.readInt();
        if (context.containsKey(i)) {
            // A key that is reserved but not finished means the object is still being built in
            // this read. Returning it would hand out a partly filled instance, so the method
            // throws instead.
            if (context.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zenlafen.onBoarding.network.model.PasswordInvitation)context.get(i);
        }
        // The empty instance is registered before its fields are read, so the key is claimed for
        // this object from the start.
        int reservation = context.reserve();
        com.zenlafen.onBoarding.network.model.PasswordInvitation passwordInvitation = new com.zenlafen.onBoarding.network.model.PasswordInvitation();
        context.put(reservation, passwordInvitation);
        passwordInvitation.createdAt = (Date)parcel.readSerializable();
        passwordInvitation.keyId = parcel.readInt();
        passwordInvitation.id = parcel.readString();
        passwordInvitation.url = parcel.readString();
        // Stores the completed object under the key from the parcel, so back-references later in
        // this read resolve to it.
        context.put(i, passwordInvitation);
        return passwordInvitation;
    }

    public static final android.os.Parcelable.Creator<PasswordInvitation$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {
        public PasswordInvitation$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for each top-level read keeps keys from different parcels
            // apart.
            return new PasswordInvitation$$Parcelable(PasswordInvitation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PasswordInvitation$$Parcelable[] newArray(int size) {
            return new PasswordInvitation$$Parcelable[size];
        }
    };
}
