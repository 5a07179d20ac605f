/*
 * Wraps a Bandwidth so Android can pass it through a Parcel, using Parceler's identity scheme.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read. Other wrappers can call these two methods with a shared collection. Each record begins
 * with an identity int. A Bandwidth already in the collection is written as that int alone.
 * Otherwise the download unit name, download, upload unit name and upload follow, and read must
 * consume them in exactly that order.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.DataUnit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Bandwidth$$Parcelable
    implements Parcelable, ParcelWrapper<Bandwidth>
{

    /**
     * Android needs this public static field to rebuild the wrapper; it decodes with a new
     * collection, so identity numbers only match within one top-level parcel.
     */
    public static final android.os.Parcelable.Creator<Bandwidth$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Bandwidth$$Parcelable>() {

        public Bandwidth$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Bandwidth$$Parcelable(Bandwidth$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Bandwidth$$Parcelable[] newArray(int size)
        {
            return new Bandwidth$$Parcelable[size];
        }

    }
;
    private Bandwidth bandwidth$$0;

    public Bandwidth$$Parcelable(Bandwidth bandwidth)
    {
        bandwidth$$0 = bandwidth;
    }

    public int describeContents()
    {
        return 0;
    }

    public Bandwidth getParcel()
    {
        return bandwidth$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(bandwidth$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Bandwidth bandwidth, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey gives -1 for an instance not yet written; if the same Bandwidth goes through one
        // collection twice, the second write emits only its key, for example 0, and read returns
        // the cached instance.
        int existing = identityMap.getKey(bandwidth);
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(bandwidth));
            String downloadUnitsName;
            String uploadUnitsName;
            // A null unit is written as a null string, and read turns a null string back into null
            // instead of passing it to Enum.valueOf.
            if(bandwidth.downloadUnits == null)
                downloadUnitsName = null;
            else
                downloadUnitsName = bandwidth.downloadUnits.name();
            parcel.writeString(downloadUnitsName);
            parcel.writeFloat(bandwidth.download);
            if(bandwidth.uploadUnits == null)
                uploadUnitsName = null;
            else
                uploadUnitsName = bandwidth.uploadUnits.name();
            parcel.writeString(uploadUnitsName);
            parcel.writeFloat(bandwidth.upload);
            return;
        }
    }

    public static Bandwidth read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A key that is present but still reserved belongs to an object that is still being built,
        // so a reference back to it cannot be resolved and decoding stops.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Bandwidth)identityMap.get(identity);
        } else
        {
            // The new instance is registered under a reservation before its fields are read; it is
            // stored under the identity read from the parcel only once it is complete.
            int reservation = identityMap.reserve();
            Bandwidth bandwidth = new Bandwidth();
            identityMap.put(reservation, bandwidth);
            String downloadUnitsName = parcel.readString();
            DataUnit downloadUnits;
            if(downloadUnitsName == null)
                downloadUnits = null;
            else
                downloadUnits = Enum.valueOf(com.zenlafen.onBoarding.network.model.DataUnit.class, downloadUnitsName);
            bandwidth.downloadUnits = downloadUnits;
            bandwidth.download = parcel.readFloat();
            String uploadUnitsName = parcel.readString();
            DataUnit uploadUnits;
            if(uploadUnitsName == null)
                uploadUnits = null;
            else
                uploadUnits = Enum.valueOf(com.zenlafen.onBoarding.network.model.DataUnit.class, uploadUnitsName);
            bandwidth.uploadUnits = uploadUnits;
            bandwidth.upload = parcel.readFloat();
            identityMap.put(identity, bandwidth);
            return bandwidth;
        }
    }
}
