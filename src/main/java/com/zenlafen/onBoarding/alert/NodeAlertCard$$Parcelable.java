/*
 * Flattens a NodeAlertCard into an Android Parcel and rebuilds it, tracking each card in
 * Parceler's IdentityCollection so that a card reached twice in one graph is written once and
 * afterwards referenced by an integer identity. writeToParcel and the CREATOR start a fresh map
 * for each top-level pass, while the static write and read also accept a shared map from callers
 * parceling a larger graph. write and read must list fields in the same order, because the parcel
 * stores bare values with no names.
 */
package com.zenlafen.onBoarding.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.Alert$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class NodeAlertCard$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.alert.NodeAlertCard>
{

    private com.zenlafen.onBoarding.alert.NodeAlertCard nodeAlertCard;
    public static final android.os.Parcelable.Creator<NodeAlertCard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<NodeAlertCard$$Parcelable>() {


        public NodeAlertCard$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new identity map for each unparcel keeps identities from this parcel apart from
            // any other read.
            return new NodeAlertCard$$Parcelable(NodeAlertCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NodeAlertCard$$Parcelable[] newArray(int size) {
            return new NodeAlertCard$$Parcelable[size] ;
        }

    }
    ;

    public NodeAlertCard$$Parcelable(com.zenlafen.onBoarding.alert.NodeAlertCard nodeAlertCard) {
        this.nodeAlertCard = nodeAlertCard;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(nodeAlertCard, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.alert.NodeAlertCard card, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a card not yet written through this map; any other value means its
        // full record is already in the parcel, so only the identity int goes out.
        int identity = identityMap .getKey(card);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            int newIdentity = identityMap .put(card);
            parcel .writeInt(newIdentity);
            parcel .writeString(card.podName);
            parcel .writeString(card.nodeId);
            // The boolean travels as 1 or 0, and read treats only 1 as true.
            parcel .writeInt(((card.isSnoozable) ? 1 : 0));
            parcel .writeString(card.analyticsViewTag);
            Alert$$Parcelable.write(card.alert, parcel, flags, identityMap);
            parcel .writeInt(card.icon);
            // Enums are written by name, with null kept as null; renaming a ViewType or Priority
            // constant makes read's Enum.valueOf throw IllegalArgumentException for parcels
            // holding the old name.
            parcel .writeString(((card.viewType == null)?null:card.viewType.name()));
            parcel .writeString(card.id);
            parcel .writeString(card.title);
            parcel .writeInt(card.primaryButtonText);
            parcel .writeString(((card.priority == null)?null:card.priority.name()));
            parcel .writeInt(card.secondaryButtonText);
            parcel .writeString(card.descriptionResource);
        }
    }

    public com.zenlafen.onBoarding.alert.NodeAlertCard getParcel() {
        return nodeAlertCard;
    }

    public static com.zenlafen.onBoarding.alert.NodeAlertCard read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        com.zenlafen.onBoarding.alert.NodeAlertCard card;
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            card = ((com.zenlafen.onBoarding.alert.NodeAlertCard)identityMap .get(identity));
        } else {
            // The empty card is registered before any field is read, so the nested Alert read
            // below runs with this card already in the map.
            int reservedIdentity = identityMap .reserve();
            // The defaults set by the no-arg constructor, such as HIGH priority, are overwritten
            // by parcel values for every field that write stores.
            card = new com.zenlafen.onBoarding.alert.NodeAlertCard();
            identityMap .put(reservedIdentity, card);
            card .podName = parcel .readString();
            card .nodeId = parcel .readString();
            card .isSnoozable = (parcel .readInt() == 1);
            card .analyticsViewTag = parcel .readString();
            card .alert = Alert$$Parcelable.read(parcel, identityMap);
            card .icon = parcel .readInt();
            String viewTypeName = parcel .readString();
            card .viewType = ((viewTypeName == null)?null:Enum.valueOf(com.zenlafen.onBoarding.alert.AlertCard.ViewType.class, viewTypeName));
            card .id = parcel .readString();
            card .title = parcel .readString();
            card .primaryButtonText = parcel .readInt();
            String priorityName = parcel .readString();
            card .priority = ((priorityName == null)?null:Enum.valueOf(com.zenlafen.onBoarding.alert.AlertCard.Priority.class, priorityName));
            card .secondaryButtonText = parcel .readInt();
            card .descriptionResource = parcel .readString();
            identityMap .put(identity, card);
        }
        return card;
    }

}
