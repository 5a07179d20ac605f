/*
 * Serialises a LeafToRoot into an Android Parcel and rebuilds it from one. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and call the static write and read. Those methods
 * can also run with a cache shared by an enclosing wrapper. The five fields are written as strings
 * and one int in a fixed order that read must mirror exactly.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LeafToRoot$$Parcelable
    implements Parcelable, ParcelWrapper<LeafToRoot>
{

    /**
     * Holds the object given to the constructor; writeToParcel serialises it and getParcel returns
     * it unchanged.
     */
    private LeafToRoot leafToRoot$$0;

    public LeafToRoot$$Parcelable(LeafToRoot leafToRoot$$2) {
        leafToRoot$$0 = leafToRoot$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(leafToRoot$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LeafToRoot leafToRoot$$1, Parcel parcel$$1, int i, IdentityCollection identitycache$$0) {
        // A key other than -1 means the same instance was already written, so just its key is
        // emitted.
        int i$$0 = identitycache$$0.getKey(leafToRoot$$1);
        if((i$$0 != -1))
        {
            parcel$$1.writeInt(i$$0);
            return ;
        }
        // The key from put precedes the fields in the order nickname, channel, id, parentId,
        // radio.
        parcel$$1.writeInt(identitycache$$0.put(leafToRoot$$1));
        parcel$$1.writeString(((LeafToRoot) leafToRoot$$1).nickname);
        parcel$$1.writeInt(((LeafToRoot) leafToRoot$$1).channel);
        parcel$$1.writeString(((LeafToRoot) leafToRoot$$1).id);
        parcel$$1.writeString(((LeafToRoot) leafToRoot$$1).parentId);
        parcel$$1.writeString(((LeafToRoot) leafToRoot$$1).radio);
    }

    @Override
    public LeafToRoot getParcel() {
        return leafToRoot$$0;
    }

    public static final Parcelable.Creator<LeafToRoot$$Parcelable> CREATOR = new Parcelable.Creator<LeafToRoot$$Parcelable>() {

        @Override
        public LeafToRoot$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new LeafToRoot$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public LeafToRoot$$Parcelable[] newArray(int size) {
            return new LeafToRoot$$Parcelable[size];
        }

    };

    /**
     * A cached key returns the earlier object; a key that is only reserved means a loop during
     * construction and throws.
     */
    public static LeafToRoot read(Parcel parcel$$3, IdentityCollection identitycache$$1) {
        int i$$1 = parcel$$3.readInt();
        if(identitycache$$1.containsKey(i$$1))
        {
            if(identitycache$$1.isReserved(i$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return (LeafToRoot) identitycache$$1.get(i$$1);
        }
        // The new object is kept in a reserved slot while its fields are read. It is put again
        // under the parcel's key when complete.
        int i$$2 = identitycache$$1.reserve();
        LeafToRoot leaftoroot$$0 = new LeafToRoot();
        identitycache$$1.put(i$$2, leaftoroot$$0);
        leaftoroot$$0.nickname = parcel$$3.readString();
        leaftoroot$$0.channel = parcel$$3.readInt();
        leaftoroot$$0.id = parcel$$3.readString();
        leaftoroot$$0.parentId = parcel$$3.readString();
        leaftoroot$$0.radio = parcel$$3.readString();
        identitycache$$1.put(i$$1, leaftoroot$$0);
        return leaftoroot$$0;
    }

    /**
     * 0 indicates no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
