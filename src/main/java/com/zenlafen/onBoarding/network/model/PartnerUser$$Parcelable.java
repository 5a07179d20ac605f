/*
 * Carries a PartnerUser through an Android Parcel as an identity id followed by its one UserVO.
 * The UserVO is written and read through UserVO$$Parcelable with the same IdentityCollection. A
 * PartnerUser already written in the parcel is stored as its id alone and read back as the same
 * instance.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.hallasan.UserVO$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PartnerUser$$Parcelable implements Parcelable, ParcelWrapper<PartnerUser> {
    private PartnerUser partnerUser$$0;

    public static final Parcelable.Creator<PartnerUser$$Parcelable> CREATOR = new Parcelable.Creator<PartnerUser$$Parcelable>() {
        @Override
        public PartnerUser$$Parcelable createFromParcel(Parcel parcel) {
            return new PartnerUser$$Parcelable(PartnerUser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PartnerUser$$Parcelable[] newArray(int size) {
            return new PartnerUser$$Parcelable[size];
        }
    };

    public PartnerUser$$Parcelable(PartnerUser partnerUser$$2) {
        this.partnerUser$$0 = partnerUser$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(partnerUser$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PartnerUser partnerUser, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means the user has not been written yet; otherwise only that id is written
        // and the UserVO is skipped.
        int identity = identityMap.getKey(partnerUser);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(partnerUser));
            UserVO$$Parcelable.write(partnerUser.UserVO, parcel, flags, identityMap);
        }
    }

    @Override
    public PartnerUser getParcel() {
        return partnerUser$$0;
    }

    public static PartnerUser read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A finished instance is returned shared. A reserved id means the graph loops back into
        // this user while it is being built, so reading throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PartnerUser) identityMap.get(identity);
        }
        // The empty PartnerUser is registered before its UserVO is read, then recorded under the
        // parcel's id once filled.
        int i = identityMap.reserve();
        PartnerUser partnerUser = new PartnerUser();
        identityMap.put(i, partnerUser);
        partnerUser.UserVO = UserVO$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, partnerUser);
        return partnerUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
