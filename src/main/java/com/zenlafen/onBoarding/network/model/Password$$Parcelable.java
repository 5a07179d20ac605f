/*
 * Wraps a Password so Android can carry it in a Parcel, using Parceler's identity tracking. write
 * emits an identity int and then every field in a fixed order. It writes each UserDevice through
 * UserDevice$$Parcelable with the same IdentityCollection. read takes the same values in the same
 * order to rebuild the object. writeToParcel and CREATOR each start a new IdentityCollection, so
 * identity keys only count within one top-level write or read. Any change to the field order in
 * write must be made in read too, or every later field is read from the wrong position.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.UserDevice$$Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Password$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.model.Password>
{
    private com.zenlafen.onBoarding.network.model.Password password;

    public Password$$Parcelable(com.zenlafen.onBoarding.network.model.Password password)
    {
        this.password = password;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(password, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.network.model.Password password, Parcel parcel, int flags, IdentityCollection context)
    {
        // If this pass has already written the instance, only its key is written. A Password
        // reached twice through the object graph is then stored once and read back as one shared
        // object.
        int identity = context.getKey(password);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // On a first visit the newly assigned key is written. read uses that key to register the
        // object it rebuilds.
        parcel.writeInt(context.put(password));
        // Enums are stored by constant name. A null enum is written as a null string and read back
        // as null.
        parcel.writeString(password.accessZone == null ? null : password.accessZone.name());
        // The list is written as a count followed by each device, and -1 marks a null list. An
        // empty list writes 0 and reads back as an empty list, not null. For two devices the
        // parcel holds 2 and then two UserDevice records.
        if (password.devices == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(password.devices.size());
            for (UserDevice userDevice : password.devices) {
                UserDevice$$Parcelable.write(userDevice, parcel, flags, context);
            }
        }
        // The nullable Integer is written with a presence flag: null writes only -1, while 7
        // writes 1 and then 7.
        if (password.accessZoneId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(password.accessZoneId);
        }
        parcel.writeInt(password.enable ? 1 : 0);
        parcel.writeString(password.format != null ? password.format.name() : null);
        parcel.writeInt(password.id);
        parcel.writeString(password.encryptionKey);
        parcel.writeSerializable(password.expiresAt);
    }

    public int describeContents()
    {
        return 0;
    }

    public com.zenlafen.onBoarding.network.model.Password getParcel()
    {
        return password;
    }

    public static com.zenlafen.onBoarding.network.model.Password read(Parcel parcel, IdentityCollection context)
    {
        int i = parcel.readInt();
        // A key seen before returns the instance already built. A key that is only reserved means
        // that object is still being built further up this same read, so the method throws.
        if (context.containsKey(i)) {
            if (context.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zenlafen.onBoarding.network.model.Password)context.get(i);
        }
        // The empty instance is registered under a reservation before any field is read, so nested
        // reads that meet this key find it.
        int reservation = context.reserve();
        com.zenlafen.onBoarding.network.model.Password password = new com.zenlafen.onBoarding.network.model.Password();
        context.put(reservation, password);
        String s = parcel.readString();
        AccessZone.Type type;
        Integer accessZoneId;
        boolean z;
        ArrayList<UserDevice> devices;
        if (s == null)
        {
            type = null;
        } else
        {
            // valueOf throws IllegalArgumentException if the parcel holds a name that is not a
            // constant of AccessZone.Type.
            type = AccessZone.Type.valueOf(s);
        }
        password.accessZone = type;
        int size = parcel.readInt();
        if (size < 0)
        {
            devices = null;
        } else
        {
            devices = new ArrayList<>(size);
            for (int j = 0; j < size; j++) {
                devices.add(UserDevice$$Parcelable.read(parcel, context));
            }
        }
        password.devices = devices;
        // Only the presence flag is tested here. A non-negative flag means the value follows as
        // the next int.
        if (parcel.readInt() < 0)
        {
            accessZoneId = null;
        } else
        {
            accessZoneId = Integer.valueOf(parcel.readInt());
        }
        password.accessZoneId = accessZoneId;
        // Any int other than 1 is read as false.
        if (parcel.readInt() == 1)
        {
            z = true;
        } else
        {
            z = false;
        }
        password.enable = z;
        String format = parcel.readString();
        password.format = format == null ? null : com.zenlafen.onBoarding.network.model.Password.PasswordType.valueOf(format);
        password.id = parcel.readInt();
        password.encryptionKey = parcel.readString();
        password.expiresAt = (Date)parcel.readSerializable();
        // Stores the finished object under the key read at the start, so later back-references in
        // this pass resolve to it.
        context.put(i, password);
        return password;
    }

    public static final android.os.Parcelable.Creator<Password$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {
        public Password$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets a fresh IdentityCollection, matching the fresh one that
            // writeToParcel uses.
            return new Password$$Parcelable(Password$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Password$$Parcelable[] newArray(int size) {
            return new Password$$Parcelable[size];
        }
    };
}
