package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.d_2;
import org.parceler.e_2;

/**
 * Layout is int id, percentage, value; read must take them in that order.
 */
public class Consumption$$Parcelable
    implements Parcelable, d_2<Consumption>
{

    public static final android.os.Parcelable.Creator<Consumption$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Consumption$$Parcelable>() {

        public Consumption$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Consumption$$Parcelable(Consumption$$Parcelable.read(parcel, new a_2()));
        }

        public Consumption$$Parcelable[] newArray(int size)
        {
            return new Consumption$$Parcelable[size];
        }

    }
;
    private Consumption consumption$$0;

    public Consumption$$Parcelable(Consumption consumption)
    {
        consumption$$0 = consumption;
    }

    public int describeContents()
    {
        return 0;
    }

    public Consumption getParcel()
    {
        return consumption$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(consumption$$0, parcel, flags, new a_2());
    }

    public static void write(Consumption consumption, Parcel parcel, int flags, a_2 identityMap)
    {
        int existing = identityMap.b(consumption);
        // A result other than -1 means only that id is written, with no floats after it.
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        } else
        {
            parcel.writeInt(identityMap.a(consumption));
            parcel.writeFloat(consumption.percentage);
            parcel.writeFloat(consumption.value);
            return;
        }
    }

    public static Consumption read(Parcel parcel, a_2 identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.a(identity))
        {
            if(identityMap.b(identity))
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Consumption)identityMap.c(identity);
        } else
        {
            int reservation = identityMap.a();
            Consumption consumption = new Consumption();
            // Registered with identityMap before the floats are read.
            identityMap.a(reservation, consumption);
            consumption.percentage = parcel.readFloat();
            consumption.value = parcel.readFloat();
            identityMap.a(identity, consumption);
            return consumption;
        }
    }
}
