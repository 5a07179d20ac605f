/*
 * Moves a DnsServer through an Android Parcel. After the identity int it writes the two DNS
 * strings. It then writes the nullable enabled flag as a marker int, followed by a value only when
 * the flag is present. The static write and read share an IdentityCollection, so an instance
 * already written is sent once and later referenced by identity. writeToParcel and CREATOR each
 * start an empty collection.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DnsServer$$Parcelable
    implements Parcelable, ParcelWrapper<DnsServer>
{

    public static final Parcelable.Creator<DnsServer$$Parcelable> CREATOR = new Parcelable.Creator<DnsServer$$Parcelable>() {


        @Override
        public DnsServer$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new DnsServer$$Parcelable(DnsServer$$Parcelable.read(parcel$$5, (new IdentityCollection())));
        }

        @Override
        public DnsServer$$Parcelable[] newArray(int size) {
            return new DnsServer$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private DnsServer dnsServer$$0;

    public DnsServer$$Parcelable(DnsServer dnsServer$$2) {
        dnsServer$$0 = dnsServer$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(dnsServer$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(DnsServer dnsServer$$1, Parcel parcel$$1, int flags, IdentityCollection parcelables) {
        int identity = parcelables.getKey(dnsServer$$1);
        if (identity!= -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelables.put(dnsServer$$1);
            parcel$$1 .writeInt(identity);
            parcel$$1 .writeString(dnsServer$$1 .primaryDns);
            parcel$$1 .writeString(dnsServer$$1 .secondaryDns);
            // A null Boolean is written as the single marker -1. Otherwise a marker of 1 is
            // followed by 1 or 0 for true or false, which keeps null distinct from false.
            if (dnsServer$$1 .enabled == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(dnsServer$$1 .enabled==true?1 : 0);
            }
        }
    }

    @Override
    public DnsServer getParcel() {
        return dnsServer$$0;
    }

    public static DnsServer read(Parcel parcel$$2, IdentityCollection parcelables) {
        int identity = parcel$$2 .readInt();
        if (parcelables.containsKey(identity)) {
            if (parcelables.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((DnsServer) parcelables.get(identity));
            }
        } else {
            // The instance is reserved and registered before its fields are read, which lets a
            // nested read detect an unfinished identity and throw.
            int reservation = parcelables.reserve();
            DnsServer dnsServer$$3 = new DnsServer();
            parcelables.put(reservation, dnsServer$$3);
            dnsServer$$3 .primaryDns = parcel$$2 .readString();
            dnsServer$$3 .secondaryDns = parcel$$2 .readString();
            // The first readInt is the marker, and the second runs only when the marker is not
            // negative. For example, enabled=false writes 1 then 0: read sees 1, reads 0, and 0 ==
            // 1 gives false. A null writes only -1, which comes back as null.
            dnsServer$$3 .enabled = ((parcel$$2 .readInt() < 0)? null:parcel$$2 .readInt() == 1);
            parcelables.put(identity, dnsServer$$3);
            return dnsServer$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
