/*
 * Carries a GeoIp through an Android Parcel using Parceler's identity tracking. Each instance goes
 * out as an integer identity, followed by its timezone only the first time that instance appears
 * in the pass. read rebuilds the instance or returns the one already registered under that
 * identity, and each top-level write or create starts with a fresh IdentityCollection.
 */
package com.zenlafen.plume.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeoIp$$Parcelable implements Parcelable, ParcelWrapper<GeoIp> {
	private GeoIp geoIp;
	public static final Parcelable.Creator<GeoIp$$Parcelable> CREATOR = new Parcelable.Creator<GeoIp$$Parcelable>() {
		@Override
		public GeoIp$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new GeoIp$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public GeoIp$$Parcelable[] newArray(int size) {
			return new GeoIp$$Parcelable[size];
		}
	};

	public GeoIp$$Parcelable(GeoIp geoIp) {
		this.geoIp = geoIp;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(geoIp, parcel, flags, new IdentityCollection());
	}

	public static void write(GeoIp geoIp, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		// getKey gives -1 for an instance not yet written in this pass; put then assigns its new
		// identity, and only then is the timezone written.
		int identity = identityMap.getKey(geoIp);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(geoIp));
			parcel.writeString(geoIp.timezone);
		}
	}

	@Override
	public GeoIp getParcel() {
		return geoIp;
	}

	public static GeoIp read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int id = parcel.readInt();
		if (identityMap.containsKey(id)) {
            // A reserved id means that instance is still being built, so referring to it again
            // would loop.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
			return (GeoIp) identityMap.get(id);
		}
		int reservation = identityMap.reserve();
		GeoIp geoIp = new GeoIp();
		identityMap.put(reservation, geoIp);
		geoIp.timezone = parcel.readString();
		identityMap.put(id, geoIp);
		return geoIp;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
