/*
 * Moves a UserIdentificationVO into and out of an Android Parcel using Parceler's
 * IdentityCollection. writeToParcel and CREATOR each start a fresh collection and hand it to the
 * static write or read. Those two methods use the same layout: an identity int, then, only for an
 * object not seen before, the loginID array as a length followed by each string. Because the
 * static methods take the collection as an argument, an enclosing writer such as
 * UserVO$$Parcelable can share one collection across nested objects. A repeated instance is then
 * written once and restored as the same object.
 */
package com.zenlafen.onBoarding.network.model.hallasan;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserIdentificationVO$$Parcelable implements android.os.Parcelable, ParcelWrapper<UserIdentificationVO> {
    private UserIdentificationVO userIdentificationVO$$0;

    public UserIdentificationVO$$Parcelable(UserIdentificationVO userIdentificationVO$$2) {
        this.userIdentificationVO$$0 = userIdentificationVO$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new collection per call means identity sharing spans only this one parcel write.
        write(userIdentificationVO$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Callers writing a larger object graph must pass their own collection here, and read must
     * later receive the same sequence of ints and strings.
     */
    public static void write(UserIdentificationVO userIdentificationVO$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(userIdentificationVO$$1);
        // The object was already written into this parcel, so only its key goes out and the reader
        // resolves it to the instance it built earlier.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns a new key; the reader sees this key first and expects the field data to
            // follow it.
            parcel$$1.writeInt(identitySet$$0.put(userIdentificationVO$$1));
            if (userIdentificationVO$$1.loginID == null) {
                // -1 marks a null array and keeps it distinct from an empty array, which writes
                // length 0 and no strings.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(userIdentificationVO$$1.loginID.length);
                for (java.lang.String string$$0 : userIdentificationVO$$1.loginID) {
                    parcel$$1.writeString(string$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public com.zenlafen.onBoarding.network.model.hallasan.UserIdentificationVO getParcel() {
        return userIdentificationVO$$0;
    }

    public static final android.os.Parcelable.Creator<UserIdentificationVO$$Parcelable> CREATOR
            = new android.os.Parcelable.Creator<UserIdentificationVO$$Parcelable>() {
        @Override
        public UserIdentificationVO$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // The reader starts with an empty collection, matching the fresh one used by
            // writeToParcel.
            return new UserIdentificationVO$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public UserIdentificationVO$$Parcelable[] newArray(int size) {
            return new UserIdentificationVO$$Parcelable[size];
        }
    };

    /**
     * Reads the identity key first; a known key returns the instance already built, and any other
     * key is followed by the object's fields.
     */
    public static UserIdentificationVO read(android.os.Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A key already present refers to an object read earlier in this parcel, unless it is
        // still only reserved, which means the read has looped back into an object that is not
        // finished.
        if (identitySet$$1.containsKey(identity$$1)) {
            if (identitySet$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserIdentificationVO) identitySet$$1.get(identity$$1);
        }
        // The new instance is registered under a reserved key before its fields are read. It is
        // mapped to the parcel's own key only after its fields are filled in.
        int identity$$2 = identitySet$$1.reserve();
        UserIdentificationVO userIdentificationVO$$3 = new UserIdentificationVO();
        identitySet$$1.put(identity$$2, userIdentificationVO$$3);
        int int$$3 = parcel$$3.readInt();
        // A negative length gives a null array and the loop does not run; a length of 3 gives a
        // three-slot array filled with three strings, in the order write emitted them.
        java.lang.String[] loginID$$0 = int$$3 < 0 ? null : new java.lang.String[int$$3];
        for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
            loginID$$0[int$$4] = parcel$$3.readString();
        }
        userIdentificationVO$$3.loginID = loginID$$0;
        // From here on, any later occurrence of this key in the same parcel returns this finished
        // instance.
        identitySet$$1.put(identity$$1, userIdentificationVO$$3);
        return userIdentificationVO$$3;
    }
}
