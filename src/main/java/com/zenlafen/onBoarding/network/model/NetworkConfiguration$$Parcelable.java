/*
 * Carries a NetworkConfiguration through an Android Parcel as an identity id followed by its six
 * Capability fields. Each field goes through Capability$$Parcelable with one shared
 * IdentityCollection, so a Capability instance used by two fields is written once and read back as
 * one shared object. A configuration already written in the same parcel is stored as its id alone.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NetworkConfiguration$$Parcelable implements Parcelable, ParcelWrapper<NetworkConfiguration> {
    private NetworkConfiguration networkConfiguration$$0;

    public static final Parcelable.Creator<NetworkConfiguration$$Parcelable> CREATOR = new Parcelable.Creator<NetworkConfiguration$$Parcelable>() {
        @Override
        public NetworkConfiguration$$Parcelable createFromParcel(Parcel parcel) {
            return new NetworkConfiguration$$Parcelable(NetworkConfiguration$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NetworkConfiguration$$Parcelable[] newArray(int size) {
            return new NetworkConfiguration$$Parcelable[size];
        }
    };

    public NetworkConfiguration$$Parcelable(NetworkConfiguration networkConfiguration$$2) {
        this.networkConfiguration$$0 = networkConfiguration$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(networkConfiguration$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(NetworkConfiguration networkConfiguration, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means this configuration is new to the parcel; otherwise only its earlier id
        // is written.
        int identity = identityMap.getKey(networkConfiguration);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(networkConfiguration));
            // All six fields use the same Capability writer, and read assigns them in this same
            // order. Swapping two lines here without swapping them in read would silently exchange
            // those values after a round trip.
            Capability$$Parcelable.write(networkConfiguration.networkMode, parcel, flags, identityMap);
            Capability$$Parcelable.write(networkConfiguration.portForward, parcel, flags, identityMap);
            Capability$$Parcelable.write(networkConfiguration.upnp, parcel, flags, identityMap);
            Capability$$Parcelable.write(networkConfiguration.dnsServers, parcel, flags, identityMap);
            Capability$$Parcelable.write(networkConfiguration.dhcpReservations, parcel, flags, identityMap);
            Capability$$Parcelable.write(networkConfiguration.dhcp, parcel, flags, identityMap);
        }
    }

    @Override
    public NetworkConfiguration getParcel() {
        return networkConfiguration$$0;
    }

    public static NetworkConfiguration read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A finished instance is returned shared. A still-reserved id means reading looped into an
        // object under construction, so it throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NetworkConfiguration) identityMap.get(identity);
        }
        // The empty configuration is stored under a reserved key before its Capability fields are
        // read, and under the parcel's id once they are filled.
        int i = identityMap.reserve();
        NetworkConfiguration networkConfiguration = new NetworkConfiguration();
        identityMap.put(i, networkConfiguration);
        networkConfiguration.networkMode = Capability$$Parcelable.read(parcel, identityMap);
        networkConfiguration.portForward = Capability$$Parcelable.read(parcel, identityMap);
        networkConfiguration.upnp = Capability$$Parcelable.read(parcel, identityMap);
        networkConfiguration.dnsServers = Capability$$Parcelable.read(parcel, identityMap);
        networkConfiguration.dhcpReservations = Capability$$Parcelable.read(parcel, identityMap);
        networkConfiguration.dhcp = Capability$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, networkConfiguration);
        return networkConfiguration;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
