/*
 * Moves an Edge through an Android Parcel. After the identity int it writes wifi, then hands
 * metadata to EdgeMetaData$$Parcelable with the same IdentityCollection. It then writes source,
 * target and direction. read mirrors this sequence exactly. writeToParcel and CREATOR each start a
 * new collection, while ForceGraph$$Parcelable passes its own shared one.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Edge$$Parcelable
    implements Parcelable, ParcelWrapper<Edge>
{

    public static final Parcelable.Creator<Edge$$Parcelable> CREATOR = new Parcelable.Creator<Edge$$Parcelable>() {


        @Override
        public Edge$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new Edge$$Parcelable(Edge$$Parcelable.read(parcel$$5, (new IdentityCollection())));
        }

        @Override
        public Edge$$Parcelable[] newArray(int size) {
            return new Edge$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private Edge edge$$0;

    public Edge$$Parcelable(Edge edge$$2) {
        edge$$0 = edge$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(edge$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(Edge edge$$1, Parcel parcel$$1, int flags, IdentityCollection parcelables) {
        int identity = parcelables.getKey(edge$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.put(edge$$1);
            parcel$$1 .writeInt(identity);
            parcel$$1 .writeString(edge$$1 .wifi);
            // The metadata is written with the same IdentityCollection. A metadata object shared
            // by several edges is written in full once, and later edges carry only its identity
            // int.
            EdgeMetaData$$Parcelable.write(edge$$1 .metadata, parcel$$1, flags, parcelables);
            parcel$$1 .writeString(edge$$1 .source);
            parcel$$1 .writeString(edge$$1 .target);
            parcel$$1 .writeString(edge$$1 .direction);
        }
    }

    @Override
    public Edge getParcel() {
        return edge$$0;
    }

    public static Edge read(Parcel parcel$$2, IdentityCollection parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.containsKey(identity)) {
            if (parcelables.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Edge) parcelables.get(identity));
            }
        } else {
            // The instance is reserved and registered before its nested metadata is read, so a
            // nested read that finds an identity still reserved throws ParcelerRuntimeException.
            int reservation = parcelables.reserve();
            Edge edge$$3 = new Edge();
            parcelables.put(reservation, edge$$3);
            edge$$3 .wifi = parcel$$2 .readString();
            // Reads the metadata record from the same position write placed it, between wifi and
            // source. Passing the shared collection lets back-references resolve to one shared
            // instance.
            edge$$3 .metadata = EdgeMetaData$$Parcelable.read(parcel$$2, parcelables);
            edge$$3 .source = parcel$$2 .readString();
            edge$$3 .target = parcel$$2 .readString();
            edge$$3 .direction = parcel$$2 .readString();
            // Keys the finished edge by its parcelled identity for later back-references.
            parcelables.put(identity, edge$$3);
            return edge$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
