/*
 * Flattens a FirmwareInfo, including its list of NodeFwInfo entries, into an Android Parcel and
 * rebuilds it from one. write and read must handle the fields in the same order: identity key,
 * upgrade flag, node count and then each node, the two firmware strings, the summary state name,
 * and the update date. Both pass one IdentityCollection through the nested NodeFwInfo calls. An
 * object met twice is written once and afterwards only by its key, and read returns the same
 * instance for that key.
 */
package com.zenlafen.onBoarding.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FirmwareInfo$$Parcelable
implements Parcelable, ParcelWrapper<FirmwareInfo>
{
  private FirmwareInfo firmwareInfo;

  public static final Parcelable.Creator<FirmwareInfo$$Parcelable> CREATOR = new Parcelable.Creator<FirmwareInfo$$Parcelable>()
  {
    public FirmwareInfo$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level unparcel starts a fresh identity map, so keys only mean something within
      // one parcel.
      return new FirmwareInfo$$Parcelable(FirmwareInfo$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public FirmwareInfo$$Parcelable[] newArray(int size)
    {
      return new FirmwareInfo$$Parcelable[size];
    }
  };

  public FirmwareInfo$$Parcelable(FirmwareInfo firmwareInfo)
  {
    this.firmwareInfo = firmwareInfo;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.firmwareInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(FirmwareInfo info, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key other than -1 means this exact instance was already written into this parcel, so only
    // its key goes out and read resolves it to the earlier object.
    int identity = identityMap.getKey(info);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(info));
    parcel.writeInt(info.upgradeRecommended ? 1 : 0);
    if (info.nodes == null)
    {
      // -1 marks a null list, unlike 0 for an empty one; read turns any negative count back into
      // null.
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(info.nodes.size());
      for (NodeFwInfo node : info.nodes)
      {
        NodeFwInfo$$Parcelable.write(node, parcel, flags, identityMap);
      }
    }
    parcel.writeString(info.initFirmware);
    parcel.writeString(info.targetFirmware);
    if (info.summaryState == null)
    {
      parcel.writeString(null);
    }
    else
    {
      // The state is stored by constant name, so renaming a State constant breaks reading such
      // parcels; valueOf throws on a name it does not know.
      parcel.writeString(info.summaryState.name());
    }
    parcel.writeSerializable(info.updatedAt);
  }

  public FirmwareInfo getParcel()
  {
    return this.firmwareInfo;
  }

  public static FirmwareInfo read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FirmwareInfo) identityMap.get(identity);
    }
    // The new object is registered under a reserved key before its fields are read, so nested node
    // reads share the same map; afterwards it is also filed under the key taken from the parcel.
    int reservation = identityMap.reserve();
    FirmwareInfo info = new FirmwareInfo();
    identityMap.put(reservation, info);
    info.upgradeRecommended = parcel.readInt() == 1;
    int size = parcel.readInt();
    ArrayList<NodeFwInfo> nodes;
    if (size < 0)
    {
      nodes = null;
    }
    else
    {
      nodes = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        nodes.add(NodeFwInfo$$Parcelable.read(parcel, identityMap));
      }
    }
    info.nodes = nodes;
    info.initFirmware = parcel.readString();
    info.targetFirmware = parcel.readString();
    String stateName = parcel.readString();
    info.summaryState = stateName == null ? null : Enum.valueOf(NodeFwInfo.State.class, stateName);
    info.updatedAt = (Date) parcel.readSerializable();
    identityMap.put(identity, info);
    return info;
  }
}
