/*
 * Flattens a PeriodChart into an Android Parcel and rebuilds it. The nested average, the devices
 * and each chart entry are handled by the static write and read of their own wrappers, all with
 * the same IdentityCollection, so an object reached twice anywhere in the tree is written once and
 * restored as one shared instance. The list is written as a length prefix followed by its
 * elements, with -1 for a null list, so null and empty stay distinct. The sequence in write must
 * be mirrored exactly in read.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.ActiveDeviceInfo$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PeriodChart$$Parcelable
    implements Parcelable, ParcelWrapper<PeriodChart>
{

    private PeriodChart periodChart$$0;
    public final static Parcelable.Creator<PeriodChart$$Parcelable> CREATOR = new Creator<PeriodChart$$Parcelable>() {


        public PeriodChart$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new PeriodChart$$Parcelable(PeriodChart$$Parcelable.read(parcel$$7, new IdentityCollection()));
        }

        public PeriodChart$$Parcelable[] newArray(int size) {
            return new PeriodChart$$Parcelable[size] ;
        }

    }
    ;

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$9, int flags) {
        write(periodChart$$0, parcel$$9, flags, new IdentityCollection());
    }

    public static void write(PeriodChart periodChart$$2, Parcel parcel$$10, int flags, IdentityCollection parcelContext$$0) {
        // -1 means this chart is new to the context. Otherwise only its identity is written and
        // read hands back the earlier instance.
        int identity$$0 = parcelContext$$0 .getKey(periodChart$$2);
        if (identity$$0 != -1) {
            parcel$$10 .writeInt(identity$$0);
        } else {
            identity$$0 = parcelContext$$0 .put(periodChart$$2);
            parcel$$10 .writeInt(identity$$0);
            // Each nested object is written in place by its own wrapper, which adds its own
            // identity int before its fields.
            Bandwidth$$Parcelable.write((periodChart$$2).average, parcel$$10, flags, parcelContext$$0);
            ActiveDeviceInfo$$Parcelable.write((periodChart$$2).devices, parcel$$10, flags, parcelContext$$0);
            // The boolean becomes 1 or 0, and read treats only 1 as true.
            parcel$$10 .writeInt(((periodChart$$2).hasData? 1 :0));
            // The indices go out as min download, max download, max upload, min upload. read uses
            // the same order, so swapping any pair here silently swaps the values on the other
            // side.
            parcel$$10 .writeInt((periodChart$$2).minIndexDownload);
            parcel$$10 .writeInt((periodChart$$2).maxIndexDownload);
            parcel$$10 .writeInt((periodChart$$2).maxIndexUpload);
            parcel$$10 .writeInt((periodChart$$2).minIndexUpload);
            // -1 marks a null list. An empty list writes 0 and no elements; three entries write 3
            // followed by three chart records.
            if ((periodChart$$2).chart == null) {
                parcel$$10 .writeInt(-1);
            } else {
                parcel$$10 .writeInt((periodChart$$2).chart.size());
                for (Chart chart$$1 : (periodChart$$2).chart) {
                    Chart$$Parcelable.write(chart$$1, parcel$$10, flags, parcelContext$$0);
                }
            }
        }
    }

    public PeriodChart$$Parcelable(PeriodChart periodChart$$4) {
        super();
        periodChart$$0 = periodChart$$4;
    }

    public PeriodChart getParcel() {
        return periodChart$$0;
    }

    public static PeriodChart read(Parcel parcel$$11, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$11 .readInt();
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PeriodChart) parcelContext$$1 .get(identity$$1));
        }
        // The chart is created with its no-arg constructor and registered in the context before
        // any nested read.
        PeriodChart periodChart$$5 = new PeriodChart();
        int identity$$2 = parcelContext$$1 .reserve();
        parcelContext$$1 .put(identity$$2, periodChart$$5);
        (periodChart$$5).average = Bandwidth$$Parcelable.read(parcel$$11, parcelContext$$1);
        (periodChart$$5).devices = ActiveDeviceInfo$$Parcelable.read(parcel$$11, parcelContext$$1);
        (periodChart$$5).hasData = (parcel$$11 .readInt() == 1);
        (periodChart$$5).minIndexDownload = parcel$$11 .readInt();
        (periodChart$$5).maxIndexDownload = parcel$$11 .readInt();
        (periodChart$$5).maxIndexUpload = parcel$$11 .readInt();
        (periodChart$$5).minIndexUpload = parcel$$11 .readInt();
        {
            int size$$0 = parcel$$11 .readInt();
            List<Chart> list$$0;
            // Any negative count, including the -1 written for null, restores a null list rather
            // than an empty one.
            if (size$$0 < 0) {
                list$$0 = null;
            } else {
                // The list is presized to the count read; a count of 0 gives an empty list.
                list$$0 = new ArrayList<Chart>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    Chart chart$$2;
                    chart$$2 = Chart$$Parcelable.read(parcel$$11, parcelContext$$1);
                    list$$0 .add(chart$$2);
                }
            }
            (periodChart$$5).chart = list$$0;
        }
        // Registering the finished chart under the stream's identity lets a later reference to it
        // in this parcel resolve to this object.
        parcelContext$$1 .put(identity$$1, periodChart$$5);
        return periodChart$$5;
    }

}
