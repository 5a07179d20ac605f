/*
 * Flattens a Node into an Android Parcel field by field and rebuilds it, so a Node can travel
 * between components through the Parcelable interface. CREATOR and writeToParcel are the platform
 * entry points. Each starts a fresh IdentityCollection and hands off to the static write and read.
 * Those methods are public so that a caller can share one tracker, as this class does with the
 * LeafToRoot, UserDevice, Alert and Health wrappers. The tracker gives every object an integer
 * key, so an instance met twice in one parcel is written in full once and as its key alone after
 * that. read must consume values in exactly the order write emits them, so any change to one needs
 * the same change to the other.
 */
package com.zenlafen.plume.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.Alert$$Parcelable;
import com.zenlafen.onBoarding.network.model.Health$$Parcelable;
import com.zenlafen.onBoarding.network.response.LeafToRoot;
import com.zenlafen.onBoarding.network.response.LeafToRoot$$Parcelable;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.UserDevice$$Parcelable;
import com.zenlafen.plume.model.Node.BackhaulType;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Node$$Parcelable
        implements Parcelable, ParcelWrapper<Node>
{

    /**
     * The Node this wrapper carries; the constructor sets it, writeToParcel writes it and
     * getParcel returns it.
     */
    private Node node$$0;

    public static final Parcelable.Creator<Node$$Parcelable> CREATOR = new Parcelable.Creator<Node$$Parcelable>() {
        public Node$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts with an empty tracker, so keys only have meaning within one
            // parcel.
            return new Node$$Parcelable(Node$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Node$$Parcelable[] newArray(int size) {
            return new Node$$Parcelable[size];
        }

    };

    public Node$$Parcelable(Node node$$2) {
        node$$0 = node$$2;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(node$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Writes the node's key first. If the tracker has already seen this instance (getKey is not
     * -1), only that key is written, and read returns the instance it already built. Otherwise put
     * assigns a new key and every field follows it.
     */
    public static void write(Node node$$1, Parcel parcel$$1, int flags, IdentityCollection identityTracker$$1) {
        int identity$$1 = identityTracker$$1.getKey(node$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identityTracker$$1.put(node$$1));
            parcel$$1.writeString(node$$1.radioMac50L);
            parcel$$1.writeSerializable(node$$1.connectionStateChangeAt);
            parcel$$1.writeString(node$$1.channel);
            parcel$$1.writeString(node$$1.radioMac24);
            parcel$$1.writeString(node$$1.mac);
            parcel$$1.writeString(node$$1.wanIp);
            // connectedDeviceCount is a double, so read must take it with readDouble at this same
            // position.
            parcel$$1.writeDouble(node$$1.connectedDeviceCount);
            parcel$$1.writeString(node$$1.platformVersion);
            parcel$$1.writeString(node$$1.nickname);
            // A nullable Integer uses a marker int: -1 for null, or 1 followed by the value. For
            // example, channel2g of 6 writes 1 then 6, while null writes only -1.
            if (node$$1.channel2g == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(node$$1.channel2g);
            }
            // A list writes -1 for null, or its size followed by each element through that
            // element's own wrapper and the shared tracker. An empty list (0) and a null list (-1)
            // therefore stay distinct.
            if (node$$1.leafToRoot == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(node$$1.leafToRoot.size());
                for (LeafToRoot leafToRoot$$1 : node$$1.leafToRoot) {
                    LeafToRoot$$Parcelable.write(leafToRoot$$1, parcel$$1, flags, identityTracker$$1);
                }
            }
            parcel$$1.writeString(node$$1.model);
            parcel$$1.writeString(node$$1.id);
            parcel$$1.writeString(node$$1.firmwareVersion);
            parcel$$1.writeString(node$$1.defaultName);
            parcel$$1.writeSerializable(node$$1.claimedAt);
            if (node$$1.devices == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(node$$1.devices.size());
                for (UserDevice userDevice$$1 : node$$1.devices) {
                    UserDevice$$Parcelable.write(userDevice$$1, parcel$$1, flags, identityTracker$$1);
                }
            }
            parcel$$1.writeString(node$$1.ethernet1Mac);
            // Enums are written as their constant name, or as null; read turns the name back into
            // the constant with Enum.valueOf.
            SummaryResponse.ConnectionState tmpConnectionState = node$$1.connectionState;
            parcel$$1.writeString((tmpConnectionState == null)?null:tmpConnectionState.name());
            parcel$$1.writeString(node$$1.ip);
            // Health is written through its wrapper with no null marker here, so the layout at
            // this position is set by Health$$Parcelable.
            Health$$Parcelable.write(node$$1.health, parcel$$1, flags, identityTracker$$1);
            BackhaulType tmpBackhaulType = node$$1.backhaulType;
            parcel$$1.writeString((tmpBackhaulType == null)?null:tmpBackhaulType.name());
            if (node$$1.alerts == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(node$$1.alerts.size());
                for (Alert alert$$1 : node$$1.alerts) {
                    Alert$$Parcelable.write(alert$$1, parcel$$1, flags, identityTracker$$1);
                }
            }
            if (node$$1.channel5g == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(node$$1.channel5g);
            }
            parcel$$1.writeString(node$$1.radioMac50);
            parcel$$1.writeString(node$$1.radioMac50U);
        }
    }

    public Node getParcel() {
        return node$$0;
    }

    /**
     * Reads the key first. A known key returns the instance already built for it. If that key is
     * still reserved, the object is needed while it is still being constructed, which cannot be
     * resolved, so read throws.
     */
    public static Node read(Parcel parcel$$3, IdentityCollection identityTracker$$2) {
        Node node$$3;
        int identity$$2 = parcel$$3 .readInt();
        if (identityTracker$$2 .containsKey(identity$$2)) {
            if (identityTracker$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                node$$3 = ((Node) identityTracker$$2 .get(identity$$2));
            }
        } else {
            // Reserves a key and registers the empty Node before any field is read, so nested
            // reads that refer back to this node get the same instance. Once all fields are set,
            // the node is also stored under the key read from the parcel.
            int nextReservation$$1 = identityTracker$$2 .reserve();
            node$$3 = new Node();
            identityTracker$$2 .put(nextReservation$$1, node$$3);
            node$$3 .radioMac50L = parcel$$3 .readString();
            // The cast relies on the serialized value being the Date that write stored at this
            // position.
            node$$3 .connectionStateChangeAt = ((Date) parcel$$3 .readSerializable());
            node$$3 .channel = parcel$$3 .readString();
            node$$3 .radioMac24 = parcel$$3 .readString();
            node$$3 .mac = parcel$$3 .readString();
            node$$3 .wanIp = parcel$$3 .readString();
            node$$3 .connectedDeviceCount = parcel$$3 .readDouble();
            node$$3 .platformVersion = parcel$$3 .readString();
            node$$3 .nickname = parcel$$3 .readString();
            // Mirrors the write-side marker: a negative count leaves channel2g null; otherwise the
            // next int is the value.
            int count$$3 = parcel$$3 .readInt();
            Integer channel2g = null;
            if (count$$3 >= 0) {
                channel2g = Integer.valueOf(parcel$$3 .readInt());
            }
            node$$3 .channel2g = channel2g;
            // A negative count restores null. Otherwise the list is sized to the count and filled
            // with that many elements in write order, so a count of 0 gives an empty ArrayList.
            int count$$4 = parcel$$3 .readInt();
            ArrayList<LeafToRoot> list$$3;
            if (count$$4 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<LeafToRoot>(count$$4);
                while (count$$4 > 0) {
                    list$$3 .add((LeafToRoot$$Parcelable.read(parcel$$3, identityTracker$$2)));
                    count$$4 -= 1;
                }
            }
            node$$3 .leafToRoot = list$$3;
            node$$3 .model = parcel$$3 .readString();
            node$$3 .id = parcel$$3 .readString();
            node$$3 .firmwareVersion = parcel$$3 .readString();
            node$$3 .defaultName = parcel$$3 .readString();
            node$$3 .claimedAt = ((Date) parcel$$3 .readSerializable());
            int count$$5 = parcel$$3 .readInt();
            ArrayList<UserDevice> list$$4;
            if (count$$5 < 0) {
                list$$4 = null;
            } else {
                list$$4 = new ArrayList<UserDevice>(count$$5);
                while (count$$5 > 0) {
                    list$$4 .add((UserDevice$$Parcelable.read(parcel$$3, identityTracker$$2)));
                    count$$5 -= 1;
                }
            }
            node$$3 .devices = list$$4;
            node$$3 .ethernet1Mac = parcel$$3 .readString();
            String tmpConnectionState = parcel$$3 .readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name is not a constant of
            // ConnectionState.
            node$$3 .connectionState = ((tmpConnectionState == null)?null:Enum.valueOf(SummaryResponse.ConnectionState.class, tmpConnectionState));
            node$$3 .ip = parcel$$3 .readString();
            node$$3 .health = Health$$Parcelable.read(parcel$$3, identityTracker$$2);
            String tmpBackhaulType = parcel$$3 .readString();
            node$$3 .backhaulType = ((tmpBackhaulType == null)?null:Enum.valueOf(BackhaulType.class, tmpBackhaulType));
            int count$$6 = parcel$$3 .readInt();
            ArrayList<Alert> list$$5;
            if (count$$6 < 0) {
                list$$5 = null;
            } else {
                list$$5 = new ArrayList<Alert>(count$$6);
                while (count$$6 > 0) {
                    list$$5 .add(Alert$$Parcelable.read(parcel$$3, identityTracker$$2));
                    count$$6 -= 1;
                }
            }
            node$$3 .alerts = list$$5;
            int count$$7 = parcel$$3 .readInt();
            Integer channel5g = null;
            if (count$$7 >= 0) {
                channel5g = Integer.valueOf(parcel$$3 .readInt());
            }
            node$$3 .channel5g = channel5g;
            node$$3 .radioMac50 = parcel$$3 .readString();
            node$$3 .radioMac50U = parcel$$3 .readString();
            identityTracker$$2 .put(identity$$2, node$$3);
        }
        return node$$3;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
