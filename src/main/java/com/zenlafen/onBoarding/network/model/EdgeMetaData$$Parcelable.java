/*
 * Moves an EdgeMetaData through an Android Parcel. After the identity int it writes freqBand, then
 * channelWidth and channel, each as a presence marker and an optional value. The static write and
 * read take a caller-supplied IdentityCollection so Edge$$Parcelable can share one. writeToParcel
 * and CREATOR start fresh collections.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EdgeMetaData$$Parcelable
    implements Parcelable, ParcelWrapper<EdgeMetaData>
{

    public static final Parcelable.Creator<EdgeMetaData$$Parcelable> CREATOR = new Parcelable.Creator<EdgeMetaData$$Parcelable>() {


        @Override
        public EdgeMetaData$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new EdgeMetaData$$Parcelable(EdgeMetaData$$Parcelable.read(parcel$$5, (new IdentityCollection())));
        }

        @Override
        public EdgeMetaData$$Parcelable[] newArray(int size) {
            return new EdgeMetaData$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private EdgeMetaData edgeMetaData$$0;

    public EdgeMetaData$$Parcelable(EdgeMetaData edgeMetaData$$2) {
        edgeMetaData$$0 = edgeMetaData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(edgeMetaData$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(EdgeMetaData edgeMetaData$$1, Parcel parcel$$1, int flags, IdentityCollection parcelables) {
        int identity = parcelables.getKey(edgeMetaData$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.put(edgeMetaData$$1);
            parcel$$1 .writeInt(identity);
            parcel$$1 .writeString(edgeMetaData$$1 .freqBand);
            // Each nullable Integer is written as -1 when it is null. Otherwise it is written as 1
            // followed by the unboxed value, so a real negative value is never confused with the
            // null marker.
            if (edgeMetaData$$1 .channelWidth == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(edgeMetaData$$1 .channelWidth);
            }
            if (edgeMetaData$$1 .channel == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(edgeMetaData$$1 .channel);
            }
        }
    }

    @Override
    public EdgeMetaData getParcel() {
        return edgeMetaData$$0;
    }

    public static EdgeMetaData read(Parcel parcel$$2, IdentityCollection parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.containsKey(identity)) {
            if (parcelables.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((EdgeMetaData) parcelables.get(identity));
            }
        } else {
            // The instance is reserved and registered before its fields are read, so a nested read
            // that meets an identity still reserved throws.
            int reservation = parcelables.reserve();
            EdgeMetaData edgeMetaData$$3 = new EdgeMetaData();
            parcelables.put(reservation, edgeMetaData$$3);
            edgeMetaData$$3 .freqBand = parcel$$2 .readString();
            // The marker is read first, and the value only when the marker is not negative. For
            // example, channel=36 was written as 1, 36 and reads back as 36. A null was written as
            // -1 alone, and read consumes just that one int.
            edgeMetaData$$3 .channelWidth = ((parcel$$2 .readInt() < 0)? null:parcel$$2 .readInt());
            edgeMetaData$$3 .channel = ((parcel$$2 .readInt() < 0)? null:parcel$$2 .readInt());
            parcelables.put(identity, edgeMetaData$$3);
            return edgeMetaData$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
