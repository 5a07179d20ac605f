/*
 * Parceler wrapper that carries an AlertCard across Android Parcels. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and delegate to the static write and read, which walk the
 * card's fields in one fixed order. The nested alert goes through Alert$$Parcelable with the same
 * identity cache. The cache lets an object that appears more than once in one parcel be written
 * once and restored as one shared instance.
 */
package com.zenlafen.onBoarding.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.Alert$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class AlertCard$$Parcelable implements Parcelable, ParcelWrapper<AlertCard> {

	private AlertCard alertCard$$0;

	public static final Parcelable.Creator<AlertCard$$Parcelable> CREATOR = new Parcelable.Creator<AlertCard$$Parcelable>() {

		@Override
		public AlertCard$$Parcelable createFromParcel(Parcel parcel) {
			return new AlertCard$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public AlertCard$$Parcelable[] newArray(int size) {
			return new AlertCard$$Parcelable[size];
		}

	};

	public AlertCard$$Parcelable(AlertCard alertCard$$2) {
		alertCard$$0 = alertCard$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(alertCard$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Each object is written under an int key. If this card was already written with this cache,
	 * only its key is written. Otherwise the key is followed by every field, and read must consume
	 * them in exactly this order and type.
	 */
	public static void write(AlertCard alertCard$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
		int identity$$0 = identityCache$$0.getKey(alertCard$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
			return;
		}
		identity$$0 = identityCache$$0.put(alertCard$$1);
		parcel$$1.writeInt(identity$$0);
		// Booleans are written as 1 or 0, and read treats only 1 as true.
		parcel$$1.writeInt(((alertCard$$1.isSnoozable ? 1 : 0)));
		parcel$$1.writeString(alertCard$$1.analyticsViewTag);
		Alert$$Parcelable.write((alertCard$$1.alert != null ? (alertCard$$1.alert) : (null)), parcel$$1, flags$$0, identityCache$$0);
		parcel$$1.writeInt(alertCard$$1.icon);
		AlertCard.ViewType viewType$$0 = alertCard$$1.viewType;
		// Enums are written by name(), with null written as a null string. Read rebuilds them with
		// Enum.valueOf, which throws IllegalArgumentException if a name no longer matches a
		// constant.
		parcel$$1.writeString((viewType$$0 == null ? (null) : viewType$$0.name()));
		parcel$$1.writeString(alertCard$$1.id);
		parcel$$1.writeString(alertCard$$1.title);
		parcel$$1.writeInt(alertCard$$1.primaryButtonText);
		AlertCard.Priority priority$$0 = alertCard$$1.priority;
		parcel$$1.writeString((priority$$0 == null ? (null) : priority$$0.name()));
		parcel$$1.writeInt(alertCard$$1.secondaryButtonText);
		parcel$$1.writeString(alertCard$$1.descriptionResource);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public AlertCard getParcel() {
		return alertCard$$0;
	}

	/**
	 * Reads the key first. A key whose card is already built returns the cached card. A key that
	 * is still reserved means a card is being read inside itself, which is refused.
	 */
	public static AlertCard read(Parcel parcel$$3, IdentityCollection identityCache$$1) {
		int identity$$1 = parcel$$3.readInt();
		if (identityCache$$1.containsKey(identity$$1)) {
			if (identityCache$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (AlertCard) identityCache$$1.get(identity$$1);
		}
		AlertCard alertCard$$2 = null;
		// The new card is recorded under a reserved key before its fields are read. Once every
		// field is set, it is filed under the key taken from the parcel, so later references to
		// that key return this same instance.
		int identity$$2 = identityCache$$1.reserve();
		alertCard$$2 = new AlertCard();
		identityCache$$1.put(identity$$2, alertCard$$2);
		alertCard$$2.isSnoozable = (parcel$$3.readInt() == 1);
		alertCard$$2.analyticsViewTag = parcel$$3.readString();
		alertCard$$2.alert = Alert$$Parcelable.read(parcel$$3, identityCache$$1);
		alertCard$$2.icon = parcel$$3.readInt();
		String string$$0 = parcel$$3.readString();
		alertCard$$2.viewType = (string$$0 == null ? (AlertCard.ViewType) null : Enum.valueOf(AlertCard.ViewType.class, string$$0));
		alertCard$$2.id = parcel$$3.readString();
		alertCard$$2.title = parcel$$3.readString();
		alertCard$$2.primaryButtonText = parcel$$3.readInt();
		string$$0 = parcel$$3.readString();
		alertCard$$2.priority = (string$$0 == null ? (AlertCard.Priority) null : Enum.valueOf(AlertCard.Priority.class, string$$0));
		alertCard$$2.secondaryButtonText = parcel$$3.readInt();
		alertCard$$2.descriptionResource = parcel$$3.readString();
		AlertCard alertCard$$3 = alertCard$$2;
		identityCache$$1.put(identity$$1, alertCard$$3);
		return alertCard$$2;
	}

}
