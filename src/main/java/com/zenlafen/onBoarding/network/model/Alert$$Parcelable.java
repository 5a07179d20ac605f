/*
 * Writes an Alert into an Android Parcel and reads it back through Parceler's IdentityCollection,
 * so an Alert reached twice in one pass is written once and is afterwards written as its key.
 * write emits the key, then snoozeUntil, state, type, snoozed and alertChangedAt, and read
 * consumes them in that same order. Reordering either side shifts every later value. Enums travel
 * as their constant names and Dates as Serializable objects.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Alert$$Parcelable
    implements Parcelable, ParcelWrapper<Alert>
{

    private Alert alert$$0;
    public static final android.os.Parcelable.Creator<Alert$$Parcelable> CREATOR = new Creator();

    public Alert$$Parcelable(Alert alert)
    {
        alert$$0 = alert;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(alert$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Alert alert, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means not yet written in this pass; any other value is written alone as a
        // back-reference.
        int identity = identitycollection.getKey(alert);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(alert));
            // The Date goes through Java serialization, and read casts the result of
            // readSerializable back to Date.
            parcel.writeSerializable(alert.snoozeUntil);
            String s;
            // A null enum is written as a null string, so read can restore null instead of calling
            // valueOf.
            if(alert.state == null)
                s = null;
            else
                s = alert.state.name();
            parcel.writeString(s);
            String s11;
            if(alert.type == null)
                s11 = null;
            else
                s11 = alert.type.name();
            parcel.writeString(s11);
            int i;
            // The boolean is stored as 1 or 0; read treats only 1 as true.
            if(alert.snoozed)
                i = 1;
            else
                i = 0;
            parcel.writeInt(i);
            parcel.writeSerializable(alert.alertChangedAt);
        }
    }

    public Alert getParcel()
    {
        return alert$$0;
    }

    public static Alert read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A known key returns the existing instance. A key that is still only reserved means the
        // object cannot be built yet.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Alert)identitycollection.get(identity);
        }
        int reservation = identitycollection.reserve();
        Alert alert = new Alert();
        // The instance is registered before its fields are read, so nested references back to it
        // resolve to this object.
        identitycollection.put(reservation, alert);
        alert.snoozeUntil = (Date)parcel.readSerializable();
        String s = parcel.readString();
        if(s == null)
            alert.state = null;
        else
            alert.state = Enum.valueOf(Alert.State.class, s);
        String s11 = parcel.readString();
        if(s11 == null)
            alert.type = null;
        else
            alert.type = Enum.valueOf(Alert.Type.class, s11);
        alert.snoozed = parcel.readInt() == 1;
        alert.alertChangedAt = (Date)parcel.readSerializable();
        // The instance is stored under the writer's key for later back-references in this parcel.
        identitycollection.put(identity, alert);
        return alert;
    }


    private static class Creator
        implements android.os.Parcelable.Creator<Alert$$Parcelable>
    {
        public Alert$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts a new numbering, matching writeToParcel.
            return new Alert$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Alert$$Parcelable[] newArray(int i)
        {
            return new Alert$$Parcelable[i];
        }
    }

}
