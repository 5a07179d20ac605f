package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.d_2;
import org.parceler.e_2;

/**
 * Parcel layout is identity, download unit, download, upload unit, upload. read must consume the
 * values in exactly this order.
 */
public class ConsumptionPeriod$$Parcelable
    implements Parcelable, d_2<ConsumptionPeriod>
{

    public static final Parcelable.Creator<ConsumptionPeriod$$Parcelable> CREATOR = new Parcelable.Creator<ConsumptionPeriod$$Parcelable>() {


        @Override
        public ConsumptionPeriod$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new ConsumptionPeriod$$Parcelable(ConsumptionPeriod$$Parcelable.read(parcel$$5, (new a_2())));
        }

        @Override
        public ConsumptionPeriod$$Parcelable[] newArray(int size) {
            return new ConsumptionPeriod$$Parcelable[size] ;
        }

    }
    ;
    private ConsumptionPeriod consumptionPeriod$$0;

    public ConsumptionPeriod$$Parcelable(ConsumptionPeriod consumptionPeriod$$2) {
        consumptionPeriod$$0 = consumptionPeriod$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(consumptionPeriod$$0, parcel$$0, flags, (new a_2()));
    }

    public static void write(ConsumptionPeriod consumptionPeriod$$1, Parcel parcel$$1, int flags, a_2 parcelables) {
        int identity = parcelables.b(consumptionPeriod$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.a(consumptionPeriod$$1);
            parcel$$1 .writeInt(identity);
            // Units are written as the enum name() or as null. For example, GB is written as "GB",
            // not as the lowercase c_2 value.
            parcel$$1 .writeString(((consumptionPeriod$$1 .downloadUnits == null)?null:consumptionPeriod$$1 .downloadUnits.name()));
            parcel$$1 .writeFloat(consumptionPeriod$$1 .download);
            parcel$$1 .writeString(((consumptionPeriod$$1 .uploadUnits == null)?null:consumptionPeriod$$1 .uploadUnits.name()));
            parcel$$1 .writeFloat(consumptionPeriod$$1 .upload);
        }
    }

    @Override
    public ConsumptionPeriod getParcel() {
        return consumptionPeriod$$0;
    }

    /**
     * A known identity returns the earlier instance. It throws e_2 instead when b(identity) is
     * also true.
     */
    public static ConsumptionPeriod read(Parcel parcel$$2, a_2 parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.a(identity)) {
            if (parcelables.b(identity)) {
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((ConsumptionPeriod) parcelables.c(identity));
            }
        } else {
            int reservation = parcelables.a();
            ConsumptionPeriod consumptionPeriod$$3 = new ConsumptionPeriod();
            parcelables.a(reservation, consumptionPeriod$$3);
            String downloadUnits$$0 = parcel$$2 .readString();
            // Enum.valueOf throws IllegalArgumentException for any name not in
            // ConsumptionPeriod.DataUnit. A null name leaves the unit null.
            consumptionPeriod$$3 .downloadUnits = ((downloadUnits$$0 == null)? null:Enum.valueOf(ConsumptionPeriod.DataUnit.class, downloadUnits$$0));
            consumptionPeriod$$3 .download = parcel$$2 .readFloat();
            String uploadUnits$$0 = parcel$$2 .readString();
            consumptionPeriod$$3 .uploadUnits = ((uploadUnits$$0 == null)? null:Enum.valueOf(ConsumptionPeriod.DataUnit.class, uploadUnits$$0));
            // The floats come back exactly as written, with no unit conversion.
            consumptionPeriod$$3 .upload = parcel$$2 .readFloat();
            parcelables.a(identity, consumptionPeriod$$3);
            return consumptionPeriod$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
