/*
 * Converts a NodeFwInfo to and from an Android Parcel in a fixed order: identity key, state name,
 * node id, firmware string. The static write and read take the caller's IdentityCollection, so
 * FirmwareInfo$$Parcelable can share one map across a whole node list. writeToParcel and CREATOR
 * each start their own map.
 */
package com.zenlafen.onBoarding.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NodeFwInfo$$Parcelable
implements Parcelable, ParcelWrapper<NodeFwInfo>
{
  private NodeFwInfo nodeFwInfo;
  public static final Parcelable.Creator<NodeFwInfo$$Parcelable> CREATOR = new Parcelable.Creator<NodeFwInfo$$Parcelable>()
  {
    public NodeFwInfo$$Parcelable createFromParcel(Parcel parcel)
    {
      return new NodeFwInfo$$Parcelable(NodeFwInfo$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public NodeFwInfo$$Parcelable[] newArray(int size)
    {
      return new NodeFwInfo$$Parcelable[size];
    }
  };

  public NodeFwInfo$$Parcelable(NodeFwInfo nodeFwInfo)
  {
    this.nodeFwInfo = nodeFwInfo;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.nodeFwInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(NodeFwInfo info, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A repeated instance is written as its existing key only; for example, the same node
    // appearing twice in a list has its fields written once and just its key the second time.
    int identity = identityMap.getKey(info);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(info));
    if (info.state == null)
    {
      // A null state is written as a null string and read back as null.
      parcel.writeString(null);
    }
    else
    {
      parcel.writeString(info.state.name());
    }
    parcel.writeString(info.nodeId);
    parcel.writeString(info.firmware);
  }

  public NodeFwInfo getParcel()
  {
    return this.nodeFwInfo;
  }

  public static NodeFwInfo read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NodeFwInfo) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    NodeFwInfo info = new NodeFwInfo();
    identityMap.put(reservation, info);
    String stateName = parcel.readString();
    // valueOf throws IllegalArgumentException if the parcel holds a name that is not a State
    // constant.
    info.state = stateName == null ? null : Enum.valueOf(NodeFwInfo.State.class, stateName);
    info.nodeId = parcel.readString();
    info.firmware = parcel.readString();
    identityMap.put(identity, info);
    return info;
  }
}
