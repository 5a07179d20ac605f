/*
 * Wraps a VerifyEmailActivity.ParentType so it can travel in a Parcel, storing the enum by its
 * name. write and read share an IdentityCollection. The first time a value is seen, write emits a
 * new identity key followed by the name; a repeat emits only the key. read mirrors this, caching
 * each decoded value under its key so that later keys resolve to the same object.
 */
package com.zenlafen.plume.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerifyEmailActivity$ParentType$$Parcelable implements Parcelable, ParcelWrapper<VerifyEmailActivity.ParentType> {
    private VerifyEmailActivity.ParentType parentType$$0;

    /**
     * Each createFromParcel starts with an empty IdentityCollection, so identities never carry
     * over between parcels.
     */
    public static final Creator<VerifyEmailActivity$ParentType$$Parcelable> CREATOR = new Creator<VerifyEmailActivity$ParentType$$Parcelable>() {
        public VerifyEmailActivity$ParentType$$Parcelable createFromParcel(Parcel parcel) {
            return new VerifyEmailActivity$ParentType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public VerifyEmailActivity$ParentType$$Parcelable[] newArray(int size) {
            return new VerifyEmailActivity$ParentType$$Parcelable[size];
        }
    };

    public VerifyEmailActivity$ParentType$$Parcelable(VerifyEmailActivity.ParentType parentType) {
        this.parentType$$0 = parentType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.parentType$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VerifyEmailActivity.ParentType parentType, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(parentType);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(parentType));
            // A null ParentType is written as a null string and is read back as null.
            parcel.writeString(parentType == null?null:parentType.name());
        }
    }

    public VerifyEmailActivity.ParentType getParcel() {
        return this.parentType$$0;
    }

    public static VerifyEmailActivity.ParentType read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // A key that is present but reserved means that object is still being built. read
            // treats this as a loop and aborts.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (VerifyEmailActivity.ParentType)identityMap.get(identity);
            }
        } else {
            VerifyEmailActivity.ParentType parentType;
            String name = parcel.readString();
            // valueOf throws IllegalArgumentException if the name matches no constant.
            parentType = name == null?null:VerifyEmailActivity.ParentType.valueOf(name);
            identityMap.put(identity, parentType);
            return parentType;
        }
    }
}
