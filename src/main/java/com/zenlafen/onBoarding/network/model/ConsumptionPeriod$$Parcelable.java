/*
 * Moves a ConsumptionPeriod through an Android Parcel. The static write and read share an
 * IdentityCollection, so an object already written appears again only as its identity int.
 * writeToParcel and CREATOR each start from an empty collection. Both units travel as enum
 * constant names and both amounts as floats. The order is downloadUnits, download, uploadUnits,
 * upload, and read must follow it exactly.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConsumptionPeriod$$Parcelable
    implements Parcelable, ParcelWrapper<ConsumptionPeriod>
{

    public static final Parcelable.Creator<ConsumptionPeriod$$Parcelable> CREATOR = new Parcelable.Creator<ConsumptionPeriod$$Parcelable>() {


        @Override
        public ConsumptionPeriod$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new ConsumptionPeriod$$Parcelable(ConsumptionPeriod$$Parcelable.read(parcel$$5, (new IdentityCollection())));
        }

        @Override
        public ConsumptionPeriod$$Parcelable[] newArray(int size) {
            return new ConsumptionPeriod$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private ConsumptionPeriod consumptionPeriod$$0;

    public ConsumptionPeriod$$Parcelable(ConsumptionPeriod consumptionPeriod$$2) {
        consumptionPeriod$$0 = consumptionPeriod$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(consumptionPeriod$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(ConsumptionPeriod consumptionPeriod$$1, Parcel parcel$$1, int flags, IdentityCollection parcelables) {
        int identity = parcelables.getKey(consumptionPeriod$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.put(consumptionPeriod$$1);
            parcel$$1 .writeInt(identity);
            // A unit is written by its constant name, such as MB, not by the lower-case JSON
            // spelling. A null unit becomes a null string so that read can restore null.
            parcel$$1 .writeString(((consumptionPeriod$$1 .downloadUnits == null)?null:consumptionPeriod$$1 .downloadUnits.name()));
            parcel$$1 .writeFloat(consumptionPeriod$$1 .download);
            parcel$$1 .writeString(((consumptionPeriod$$1 .uploadUnits == null)?null:consumptionPeriod$$1 .uploadUnits.name()));
            // Each amount is written straight after its unit. A change to this sequence must be
            // made in read too, or every later value is misread.
            parcel$$1 .writeFloat(consumptionPeriod$$1 .upload);
        }
    }

    @Override
    public ConsumptionPeriod getParcel() {
        return consumptionPeriod$$0;
    }

    public static ConsumptionPeriod read(Parcel parcel$$2, IdentityCollection parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.containsKey(identity)) {
            if (parcelables.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((ConsumptionPeriod) parcelables.get(identity));
            }
        } else {
            // The instance is registered under a reserved slot before its fields are read. An
            // identity found still reserved in a nested read raises the loop exception.
            int reservation = parcelables.reserve();
            ConsumptionPeriod consumptionPeriod$$3 = new ConsumptionPeriod();
            parcelables.put(reservation, consumptionPeriod$$3);
            String downloadUnits$$0 = parcel$$2 .readString();
            // Enum.valueOf looks the name up in the nested ConsumptionPeriod.DataUnit, not the
            // top-level DataUnit. It throws IllegalArgumentException for any name other than MB or
            // GB. For example, the string MB becomes DataUnit.MB, and null stays null.
            consumptionPeriod$$3 .downloadUnits = ((downloadUnits$$0 == null)? null:Enum.valueOf(ConsumptionPeriod.DataUnit.class, downloadUnits$$0));
            consumptionPeriod$$3 .download = parcel$$2 .readFloat();
            String uploadUnits$$0 = parcel$$2 .readString();
            consumptionPeriod$$3 .uploadUnits = ((uploadUnits$$0 == null)? null:Enum.valueOf(ConsumptionPeriod.DataUnit.class, uploadUnits$$0));
            consumptionPeriod$$3 .upload = parcel$$2 .readFloat();
            // The finished object is keyed by the parcelled identity so repeat references return
            // it.
            parcelables.put(identity, consumptionPeriod$$3);
            return consumptionPeriod$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
