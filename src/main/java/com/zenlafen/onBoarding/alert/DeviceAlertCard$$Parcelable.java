/*
 * Parceler wrapper that carries a DeviceAlertCard across Android Parcels. Its writeToParcel and
 * CREATOR each start a fresh IdentityCollection and delegate to the static write and read. The
 * nested alert goes through Alert$$Parcelable with the same cache, so an object repeated within
 * one parcel is written once and restored as one shared instance. The subclass's device fields go
 * out first, followed by the inherited AlertCard fields in the same order that
 * AlertCard$$Parcelable uses.
 */
package com.zenlafen.onBoarding.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.Alert$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class DeviceAlertCard$$Parcelable implements Parcelable, ParcelWrapper<DeviceAlertCard> {

	private DeviceAlertCard deviceAlertCard$$0;

	public static final Parcelable.Creator<DeviceAlertCard$$Parcelable> CREATOR = new Parcelable.Creator<DeviceAlertCard$$Parcelable>() {

		@Override
		public DeviceAlertCard$$Parcelable createFromParcel(Parcel parcel) {
			return new DeviceAlertCard$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public DeviceAlertCard$$Parcelable[] newArray(int size) {
			return new DeviceAlertCard$$Parcelable[size];
		}

	};

	public DeviceAlertCard$$Parcelable(DeviceAlertCard deviceAlertCard$$2) {
		deviceAlertCard$$0 = deviceAlertCard$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(deviceAlertCard$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * If this card was already written with this cache, only its int key is written. Otherwise the
	 * key is followed by every field, and read must consume them in exactly this order and type,
	 * or later fields are misread.
	 */
	public static void write(DeviceAlertCard deviceAlertCard$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCache$$0) {
		int identity$$0 = identityCache$$0.getKey(deviceAlertCard$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
			return;
		}
		identity$$0 = identityCache$$0.put(deviceAlertCard$$1);
		parcel$$1.writeInt(identity$$0);
		// The four device strings come before the inherited fields, and read follows the same
		// order.
		parcel$$1.writeString(deviceAlertCard$$1.deviceIcon);
		parcel$$1.writeString(deviceAlertCard$$1.podName);
		parcel$$1.writeString(deviceAlertCard$$1.deviceName);
		parcel$$1.writeString(deviceAlertCard$$1.mac);
		// Booleans are written as 1 or 0, and read treats only 1 as true.
		parcel$$1.writeInt(((deviceAlertCard$$1.isSnoozable ? 1 : 0)));
		parcel$$1.writeString(deviceAlertCard$$1.analyticsViewTag);
		Alert$$Parcelable.write((deviceAlertCard$$1.alert != null ? (deviceAlertCard$$1.alert) : (null)), parcel$$1, flags$$0, identityCache$$0);
		parcel$$1.writeInt(deviceAlertCard$$1.icon);
		AlertCard.ViewType viewType$$0 = deviceAlertCard$$1.viewType;
		// Enums are written by name(), with null written as a null string. Read rebuilds them with
		// Enum.valueOf, which throws IllegalArgumentException for a name that matches no constant.
		parcel$$1.writeString((viewType$$0 == null ? (null) : viewType$$0.name()));
		parcel$$1.writeString(deviceAlertCard$$1.id);
		parcel$$1.writeString(deviceAlertCard$$1.title);
		parcel$$1.writeInt(deviceAlertCard$$1.primaryButtonText);
		AlertCard.Priority priority$$0 = deviceAlertCard$$1.priority;
		parcel$$1.writeString((priority$$0 == null ? (null) : priority$$0.name()));
		parcel$$1.writeInt(deviceAlertCard$$1.secondaryButtonText);
		parcel$$1.writeString(deviceAlertCard$$1.descriptionResource);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public DeviceAlertCard getParcel() {
		return deviceAlertCard$$0;
	}

	/**
	 * Reads the key first. A key whose card is already built returns the cached card. A key that
	 * is still reserved means a card is being read inside itself, and reading stops with
	 * ParcelerRuntimeException.
	 */
	public static DeviceAlertCard read(Parcel parcel$$3, IdentityCollection identityCache$$1) {
		int identity$$1 = parcel$$3.readInt();
		if (identityCache$$1.containsKey(identity$$1)) {
			if (identityCache$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (DeviceAlertCard) identityCache$$1.get(identity$$1);
		}
		DeviceAlertCard deviceAlertCard$$2 = null;
		int identity$$2 = identityCache$$1.reserve();
		// Creating the card runs DeviceAlertCard's constructor, and the values read below then
		// overwrite the defaults it set, including id and priority.
		deviceAlertCard$$2 = new DeviceAlertCard();
		identityCache$$1.put(identity$$2, deviceAlertCard$$2);
		deviceAlertCard$$2.deviceIcon = parcel$$3.readString();
		deviceAlertCard$$2.podName = parcel$$3.readString();
		deviceAlertCard$$2.deviceName = parcel$$3.readString();
		deviceAlertCard$$2.mac = parcel$$3.readString();
		deviceAlertCard$$2.isSnoozable = (parcel$$3.readInt() == 1);
		deviceAlertCard$$2.analyticsViewTag = parcel$$3.readString();
		deviceAlertCard$$2.alert = Alert$$Parcelable.read(parcel$$3, identityCache$$1);
		deviceAlertCard$$2.icon = parcel$$3.readInt();
		String string$$0 = parcel$$3.readString();
		deviceAlertCard$$2.viewType = (string$$0 == null ? (AlertCard.ViewType) null : Enum.valueOf(AlertCard.ViewType.class, string$$0));
		deviceAlertCard$$2.id = parcel$$3.readString();
		deviceAlertCard$$2.title = parcel$$3.readString();
		deviceAlertCard$$2.primaryButtonText = parcel$$3.readInt();
		string$$0 = parcel$$3.readString();
		deviceAlertCard$$2.priority = (string$$0 == null ? (AlertCard.Priority) null : Enum.valueOf(AlertCard.Priority.class, string$$0));
		deviceAlertCard$$2.secondaryButtonText = parcel$$3.readInt();
		deviceAlertCard$$2.descriptionResource = parcel$$3.readString();
		DeviceAlertCard deviceAlertCard$$3 = deviceAlertCard$$2;
		// Files the finished card under the parcel's key, so later references to that key in the
		// same parcel return this instance.
		identityCache$$1.put(identity$$1, deviceAlertCard$$3);
		return deviceAlertCard$$2;
	}

}
