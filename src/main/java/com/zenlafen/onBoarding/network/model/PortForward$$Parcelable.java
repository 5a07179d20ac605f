/*
 * Writes a PortForward to a Parcel and reads it back under Parceler's identity scheme. The order
 * is an identity key, the protocol constant name, internal port, name and external port, and read
 * must consume them in exactly that order. writeToParcel and CREATOR each start a new
 * IdentityCollection, so a repeated reference inside one pass becomes a key and comes back as a
 * shared instance.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PortForward$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.network.model.PortForward>
{
    private com.zenlafen.onBoarding.network.model.PortForward portForward;

    public PortForward$$Parcelable(com.zenlafen.onBoarding.network.model.PortForward portForward)
    {
        this.portForward = portForward;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(portForward, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.network.model.PortForward portForward, Parcel parcel, int flags, IdentityCollection context)
    {
        // A rule already written in this pass is stored as its key only.
        int identity = context.getKey(portForward);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(context.put(portForward));
        // name() gives the constant name, such as TCP_UDP, not the display text "TCP+UDP" that
        // toString returns. read depends on this, because valueOf accepts only constant names.
        parcel.writeString(portForward.protocol == null ? null : portForward.protocol.name());
        parcel.writeInt(portForward.internalPort);
        parcel.writeString(portForward.name);
        parcel.writeInt(portForward.externalPort);
    }

    public int describeContents()
    {
        return 0;
    }

    public com.zenlafen.onBoarding.network.model.PortForward getParcel()
    {
        return portForward;
    }

    public static com.zenlafen.onBoarding.network.model.PortForward read(Parcel parcel, IdentityCollection context)
    {
        int i = parcel.readInt();
        if (context.containsKey(i)) {
            // A reserved key met again means the object is still being built, so the read throws.
            if (context.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zenlafen.onBoarding.network.model.PortForward)context.get(i);
        }
        // The empty rule is registered under a reservation before the fields are read.
        int reservation = context.reserve();
        com.zenlafen.onBoarding.network.model.PortForward portForward = new com.zenlafen.onBoarding.network.model.PortForward();
        context.put(reservation, portForward);
        String s = parcel.readString();
        PortForward.Protocol protocol;
        if (s == null)
        {
            protocol = null;
        } else
        {
            // A name that is not a Protocol constant makes valueOf throw IllegalArgumentException.
            protocol = PortForward.Protocol.valueOf(s);
        }
        portForward.protocol = protocol;
        portForward.internalPort = parcel.readInt();
        portForward.name = parcel.readString();
        portForward.externalPort = parcel.readInt();
        // Stores the finished rule under the key read at the start.
        context.put(i, portForward);
        return portForward;
    }

    public static final android.os.Parcelable.Creator<PortForward$$Parcelable> CREATOR = new android.os.Parcelable.Creator()
    {
        public PortForward$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read uses its own IdentityCollection.
            return new PortForward$$Parcelable(PortForward$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PortForward$$Parcelable[] newArray(int size) {
            return new PortForward$$Parcelable[size];
        }
    };
}
