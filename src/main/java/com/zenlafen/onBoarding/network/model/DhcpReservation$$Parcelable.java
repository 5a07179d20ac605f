/*
 * Moves a DhcpReservation through an Android Parcel. The static write puts down an identity int,
 * then the four strings unless the object was already written. The static read rebuilds the
 * object, or returns the instance already known for that identity. writeToParcel and CREATOR each
 * start a new IdentityCollection. The strings go in the order hostName, ip, name, mac, and read
 * relies on that order.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DhcpReservation$$Parcelable
    implements Parcelable, ParcelWrapper<DhcpReservation>
{

    public static final Parcelable.Creator<DhcpReservation$$Parcelable> CREATOR = new Parcelable.Creator<DhcpReservation$$Parcelable>() {


        @Override
        public DhcpReservation$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new DhcpReservation$$Parcelable(DhcpReservation$$Parcelable.read(parcel$$5, (new IdentityCollection())));
        }

        @Override
        public DhcpReservation$$Parcelable[] newArray(int size) {
            return new DhcpReservation$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private DhcpReservation dhcpReservation$$0;

    public DhcpReservation$$Parcelable(DhcpReservation dhcpReservation$$2) {
        dhcpReservation$$0 = dhcpReservation$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(dhcpReservation$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(DhcpReservation dhcpReservation$$1, Parcel parcel$$1, int flags, IdentityCollection parcelables) {
        // A result of -1 means this object has not been written into the current collection yet,
        // so the full record follows. Any other value is a back-reference written as a single int.
        int identity = parcelables.getKey(dhcpReservation$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.put(dhcpReservation$$1);
            parcel$$1 .writeInt(identity);
            parcel$$1 .writeString(dhcpReservation$$1 .hostName);
            parcel$$1 .writeString(dhcpReservation$$1 .ip);
            parcel$$1 .writeString(dhcpReservation$$1 .name);
            // The strings are written as they are, so null fields survive as null. Reordering
            // these writes without matching read would swap ip, name and mac on the receiving
            // side.
            parcel$$1 .writeString(dhcpReservation$$1 .mac);
        }
    }

    @Override
    public DhcpReservation getParcel() {
        return dhcpReservation$$0;
    }

    public static DhcpReservation read(Parcel parcel$$2, IdentityCollection parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.containsKey(identity)) {
            if (parcelables.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((DhcpReservation) parcelables.get(identity));
            }
        } else {
            // Registers the new instance under a reserved slot before its strings are read, so a
            // nested read that finds an identity still reserved raises ParcelerRuntimeException.
            int reservation = parcelables.reserve();
            DhcpReservation dhcpReservation$$3 = new DhcpReservation();
            parcelables.put(reservation, dhcpReservation$$3);
            dhcpReservation$$3 .hostName = parcel$$2 .readString();
            dhcpReservation$$3 .ip = parcel$$2 .readString();
            dhcpReservation$$3 .name = parcel$$2 .readString();
            dhcpReservation$$3 .mac = parcel$$2 .readString();
            // Stores the completed object under the parcelled identity, so later records holding
            // only that int get this same instance.
            parcelables.put(identity, dhcpReservation$$3);
            return dhcpReservation$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
