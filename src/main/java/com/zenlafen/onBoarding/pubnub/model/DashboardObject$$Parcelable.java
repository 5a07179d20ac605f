/*
 * Moves a DashboardObject through an Android Parcel under Parceler's wrapper contract. write emits
 * an identity key, followed by the object's five fields the first time that instance is met in the
 * given IdentityCollection. read consumes that same sequence and either rebuilds the instance or
 * reuses one it already has. CREATOR and writeToParcel each start a fresh IdentityCollection, so
 * reuse only spans one top-level parcel operation.
 */
package com.zenlafen.onBoarding.pubnub.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DashboardObject$$Parcelable
        implements Parcelable, ParcelWrapper<DashboardObject> {
  private DashboardObject dashboardObject$$0;
  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<DashboardObject$$Parcelable> CREATOR
          = new Parcelable.Creator<DashboardObject$$Parcelable>() {
    public DashboardObject$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
      return new DashboardObject$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    public DashboardObject$$Parcelable[] newArray(int size) {
      return new DashboardObject$$Parcelable[size];
    }
  };

  public DashboardObject$$Parcelable(DashboardObject dashboardObject$$2) {
    dashboardObject$$0 = dashboardObject$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(dashboardObject$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A first sighting writes the key from put, then download, upload, trigger, status name and
   * timestamp; a repeat sighting of the same instance writes only its key, one int.
   */
  public static void write(DashboardObject dashboardObject$$2, android.os.Parcel parcel$$2, int flags$$0, IdentityCollection identityCollection$$0) {
    int identity$$0 = identityCollection$$0.getKey(dashboardObject$$2);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      parcel$$2.writeInt(identityCollection$$0.put(dashboardObject$$2));
      parcel$$2.writeFloat(dashboardObject$$2.download);
      parcel$$2.writeFloat(dashboardObject$$2.upload);
      parcel$$2.writeString(dashboardObject$$2.trigger);
      DashboardObject.Status status$$0 = dashboardObject$$2.status;
      // Status travels by constant name such as SUCCESS, not by its JSON name; null is written as
      // a null string.
      parcel$$2.writeString(status$$0 == null ? null : status$$0.name());
      parcel$$2.writeLong(dashboardObject$$2.timestamp);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DashboardObject getParcel() {
    return dashboardObject$$0;
  }

  /**
   * Reads must follow write's field order exactly, since a Parcel has no field tags; swapping the
   * two float reads would load upload into download.
   */
  public static DashboardObject read(android.os.Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved key is an object still being built further up the stack, so handing it out
      // would leak a half-filled instance.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DashboardObject) identityCollection$$1.get(identity$$1);
    }
    int reservation$$0 = identityCollection$$1.reserve();
    String enum_name;
    DashboardObject dashboardObject$$1 = new DashboardObject();
    // Registering the new object under its reservation before reading fields is what lets the
    // reserved check catch loops.
    identityCollection$$1.put(reservation$$0, dashboardObject$$1);
    dashboardObject$$1.download = parcel$$3.readFloat();
    dashboardObject$$1.upload = parcel$$3.readFloat();
    dashboardObject$$1.trigger = parcel$$3.readString();
    enum_name = parcel$$3.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that matches no Status constant.
    dashboardObject$$1.status = enum_name == null ? null : Enum.valueOf(DashboardObject.Status.class, enum_name);
    dashboardObject$$1.timestamp = parcel$$3.readLong();
    identityCollection$$1.put(identity$$1, dashboardObject$$1);
    return dashboardObject$$1;
  }
}
