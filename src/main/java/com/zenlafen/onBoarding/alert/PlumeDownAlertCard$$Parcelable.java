/*
 * Writes a PlumeDownAlertCard into an Android Parcel and reads it back, with Parceler's
 * IdentityCollection mapping each card to an integer so that a card met again in the same pass is
 * sent as that integer alone. The record carries only the shared AlertCard fields, and the nested
 * Alert is handed to Alert$$Parcelable under the same map. write and read must keep matching
 * order, since nothing in the parcel names a field.
 */
package com.zenlafen.onBoarding.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.Alert$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class PlumeDownAlertCard$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenlafen.onBoarding.alert.PlumeDownAlertCard>
{

    private com.zenlafen.onBoarding.alert.PlumeDownAlertCard plumeDownAlertCard;
    public static final android.os.Parcelable.Creator<PlumeDownAlertCard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PlumeDownAlertCard$$Parcelable>() {


        public PlumeDownAlertCard$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts with an empty identity map, so identities resolve only
            // within this parcel.
            return new PlumeDownAlertCard$$Parcelable(PlumeDownAlertCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PlumeDownAlertCard$$Parcelable[] newArray(int size) {
            return new PlumeDownAlertCard$$Parcelable[size] ;
        }

    }
    ;

    public PlumeDownAlertCard$$Parcelable(com.zenlafen.onBoarding.alert.PlumeDownAlertCard plumeDownAlertCard) {
        this.plumeDownAlertCard = plumeDownAlertCard;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh map for each top-level write, so numbering starts over for each parcel.
        write(plumeDownAlertCard, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zenlafen.onBoarding.alert.PlumeDownAlertCard card, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(card);
        // Any identity other than -1 means this map already wrote the card, so a reference int
        // replaces the full record.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            int newIdentity = identityMap .put(card);
            parcel .writeInt(newIdentity);
            parcel .writeInt(((card.isSnoozable) ? 1 : 0));
            parcel .writeString(card.analyticsViewTag);
            Alert$$Parcelable.write(card.alert, parcel, flags, identityMap);
            parcel .writeInt(card.icon);
            // Enum values go out as their names, or as null; read maps them back with
            // Enum.valueOf, which throws IllegalArgumentException if the name no longer exists.
            parcel .writeString(((card.viewType == null)?null:card.viewType.name()));
            parcel .writeString(card.id);
            parcel .writeString(card.title);
            parcel .writeInt(card.primaryButtonText);
            parcel .writeString(((card.priority == null)?null:card.priority.name()));
            parcel .writeInt(card.secondaryButtonText);
            parcel .writeString(card.descriptionResource);
        }
    }

    public com.zenlafen.onBoarding.alert.PlumeDownAlertCard getParcel() {
        return plumeDownAlertCard;
    }

    public static com.zenlafen.onBoarding.alert.PlumeDownAlertCard read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        com.zenlafen.onBoarding.alert.PlumeDownAlertCard card;
        if (identityMap .containsKey(identity)) {
            // If the identity is still marked reserved in the map, reading stops with
            // ParcelerRuntimeException rather than returning that entry.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            card = ((com.zenlafen.onBoarding.alert.PlumeDownAlertCard)identityMap .get(identity));
        } else {
            int reservedIdentity = identityMap .reserve();
            // The no-arg constructor calls PlumeApplication.getInstance() for its strings, so
            // unparceling needs that instance; its defaults are then replaced by the parcel's
            // values.
            card = new com.zenlafen.onBoarding.alert.PlumeDownAlertCard();
            identityMap .put(reservedIdentity, card);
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
            // The card is also stored under the identity read from the parcel, which later
            // references in this pass look up.
            identityMap .put(identity, card);
        }
        return card;
    }

}
