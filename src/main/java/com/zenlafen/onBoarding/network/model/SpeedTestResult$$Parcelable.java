/*
 * Writes a SpeedTestResult to a Parcel and reads it back with Parceler's identity tracking. The
 * sequence is an identity key, the speed level name, download and upload as floats, and the
 * timestamp as a long. read must take them in that same order and with the same types. A float
 * read where a long was written would shift every later value. Keys are valid only inside one
 * IdentityCollection, created fresh by writeToParcel and by CREATOR.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class SpeedTestResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.model.SpeedTestResult>
{
    private com.zenlafen.onBoarding.network.model.SpeedTestResult speedTestResult;

    public SpeedTestResult$$Parcelable(com.zenlafen.onBoarding.network.model.SpeedTestResult speedTestResult)
    {
        this.speedTestResult = speedTestResult;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(speedTestResult, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.network.model.SpeedTestResult speedTestResult, Parcel parcel, int flags, IdentityCollection context)
    {
        // A result already written in this pass is stored as its key only and read back as the
        // same object.
        int identity = context.getKey(speedTestResult);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(context.put(speedTestResult));
        // The level is stored by constant name, with a null string for a missing level.
        parcel.writeString(speedTestResult.speedLevel == null ? null : speedTestResult.speedLevel.name());
        parcel.writeFloat(speedTestResult.download);
        parcel.writeFloat(speedTestResult.upload);
        parcel.writeLong(speedTestResult.timestamp);
    }

    public int describeContents()
    {
        return 0;
    }

    public com.zenlafen.onBoarding.network.model.SpeedTestResult getParcel()
    {
        return speedTestResult;
    }

    public static com.zenlafen.onBoarding.network.model.SpeedTestResult read(Parcel parcel, IdentityCollection context)
    {
        int i = parcel.readInt();
        if (context.containsKey(i)) {
            // A reserved key that comes up again before its object is complete means a
            // construction loop, so the read throws.
            if (context.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zenlafen.onBoarding.network.model.SpeedTestResult)context.get(i);
        }
        // The empty result is registered before its fields are read, so the key already points at
        // it.
        int reservation = context.reserve();
        com.zenlafen.onBoarding.network.model.SpeedTestResult speedTestResult = new com.zenlafen.onBoarding.network.model.SpeedTestResult();
        context.put(reservation, speedTestResult);
        String s = parcel.readString();
        SpeedLevel level;
        if (s == null)
        {
            level = null;
        } else
        {
            // valueOf throws IllegalArgumentException if the name is not a SpeedLevel constant.
            level = SpeedLevel.valueOf(s);
        }
        speedTestResult.speedLevel = level;
        speedTestResult.download = parcel.readFloat();
        speedTestResult.upload = parcel.readFloat();
        speedTestResult.timestamp = parcel.readLong();
        // Stores the finished result under the key from the parcel for later back-references.
        context.put(i, speedTestResult);
        return speedTestResult;
    }

    public static final android.os.Parcelable.Creator<SpeedTestResult$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {
        public SpeedTestResult$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a new IdentityCollection.
            return new SpeedTestResult$$Parcelable(SpeedTestResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SpeedTestResult$$Parcelable[] newArray(int size) {
            return new SpeedTestResult$$Parcelable[size];
        }
    };
}
