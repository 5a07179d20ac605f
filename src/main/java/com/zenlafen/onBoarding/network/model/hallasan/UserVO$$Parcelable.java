/*
 * Moves a UserVO and its nested UserIdentificationVO array into and out of an Android Parcel.
 * writeToParcel and CREATOR each create one IdentityCollection and pass it down through the static
 * write or read. Each nested element is handed on to UserIdentificationVO$$Parcelable with that
 * same collection, so keys are unique across the whole parcel. An element instance that appears
 * twice is written once and restored as one shared object. The parcel holds the UserVO key, then
 * the array length or -1, then each element in its own key-and-fields layout.
 */
package com.zenlafen.onBoarding.network.model.hallasan;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserVO$$Parcelable implements android.os.Parcelable, ParcelWrapper<UserVO> {
    private UserVO userVO$$0;

    public UserVO$$Parcelable(UserVO userVO$$2) {
        this.userVO$$0 = userVO$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // The collection made here is shared by the nested element writes below and is discarded
        // after this parcel.
        write(userVO$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(UserVO userVO$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(userVO$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identitySet$$0.put(userVO$$1));
            // null writes -1 with no elements; an empty array writes 0.
            if (userVO$$1.userIdentificationVO == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(userVO$$1.userIdentificationVO.length);
                for (com.zenlafen.onBoarding.network.model.hallasan.UserIdentificationVO userIdentificationVO : userVO$$1.userIdentificationVO) {
                    // Passing the same collection on means an element already written, or the same
                    // element repeated later in this array, is emitted only as its key.
                    UserIdentificationVO$$Parcelable.write(userIdentificationVO, parcel$$1, flags, identitySet$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zenlafen.onBoarding.network.model.hallasan.UserVO getParcel() {
        return userVO$$0;
    }

    public static final android.os.Parcelable.Creator<UserVO$$Parcelable> CREATOR
            = new android.os.Parcelable.Creator<UserVO$$Parcelable>() {
        @Override
        public UserVO$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // One fresh collection is used for the whole read, so nested element keys resolve
            // against the keys written in this same parcel.
            return new UserVO$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public UserVO$$Parcelable[] newArray(int size) {
            return new UserVO$$Parcelable[size];
        }
    };

    public static UserVO read(android.os.Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A reserved key means a nested read has led back to this UserVO before it was finished,
        // and that cannot be resolved.
        if (identitySet$$1.containsKey(identity$$1)) {
            if (identitySet$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserVO) identitySet$$1.get(identity$$1);
        }
        // The UserVO is registered before its elements are read so that its keys stay in step with
        // the writer's.
        int identity$$2 = identitySet$$1.reserve();
        UserVO userVO$$3 = new UserVO();
        identitySet$$1.put(identity$$2, userVO$$3);
        int int$$3 = parcel$$3.readInt();
        // For length 2, two elements are read in turn; each may be a full object or just a key
        // pointing to an element decoded earlier.
        com.zenlafen.onBoarding.network.model.hallasan.UserIdentificationVO[] userIdentificationVO$$0 = int$$3 < 0 ? null : new com.zenlafen.onBoarding.network.model.hallasan.UserIdentificationVO[int$$3];
        for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
            userIdentificationVO$$0[int$$4] = UserIdentificationVO$$Parcelable.read(parcel$$3, identitySet$$1);
        }
        userVO$$3.userIdentificationVO = userIdentificationVO$$0;
        // Maps the written key to the finished UserVO so a later reference to it returns this
        // instance.
        identitySet$$1.put(identity$$1, userVO$$3);
        return userVO$$3;
    }
}
