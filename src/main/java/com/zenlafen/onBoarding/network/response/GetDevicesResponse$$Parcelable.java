/*
 * Writes a GetDevicesResponse and its device list into an Android Parcel and rebuilds it.
 * writeToParcel and the CREATOR each start with a fresh IdentityCollection, and the static write
 * and read pass it on to UserDevice$$Parcelable for every element. A device instance that appears
 * more than once is therefore sent in full once and afterwards as a key. The list is framed by a
 * length prefix, which read must consume before the elements.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetDevicesResponse$$Parcelable
    implements Parcelable, ParcelWrapper<GetDevicesResponse>
{

    private GetDevicesResponse getDevicesResponse$$0;

    public GetDevicesResponse$$Parcelable(GetDevicesResponse getDevicesResponse$$2) {
        getDevicesResponse$$0 = getDevicesResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(getDevicesResponse$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(GetDevicesResponse getDevicesResponse$$1, Parcel parcel$$1, int i, IdentityCollection identitycache$$0) {
        // A key other than -1 means this response was already written, so only the key goes out as
        // a back-reference.
        int i$$0 = identitycache$$0.getKey(getDevicesResponse$$1);
        if((i$$0 != -1))
        {
            parcel$$1.writeInt(i$$0);
            return ;
        }
        parcel$$1.writeInt(identitycache$$0.put(getDevicesResponse$$1));
        // A null list is encoded as length -1, so read can tell it apart from an empty list, which
        // is written as 0 with no elements.
        if((((GetDevicesResponse) getDevicesResponse$$1).devices == null))
        {
            parcel$$1.writeInt(-1);
        } else
        {
            // The size comes first, then one UserDevice record per element. For three devices the
            // stream holds 3 followed by three device entries, each either full or a key.
            parcel$$1.writeInt(((GetDevicesResponse) getDevicesResponse$$1).devices.size());
            java.util.Iterator iterator$$0 = ((GetDevicesResponse) getDevicesResponse$$1).devices.iterator();
            while(iterator$$0.hasNext())
            {
                UserDevice$$Parcelable.write(((UserDevice) iterator$$0.next()), parcel$$1, i, identitycache$$0);
            }
        }
    }

    @Override
    public GetDevicesResponse getParcel() {
        return getDevicesResponse$$0;
    }

    public static final Parcelable.Creator<GetDevicesResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetDevicesResponse$$Parcelable>() {

        @Override
        public GetDevicesResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new GetDevicesResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public GetDevicesResponse$$Parcelable[] newArray(int size) {
            return new GetDevicesResponse$$Parcelable[size];
        }

    };

    /**
     * Reads the key, returning the cached object if it is known, or throwing
     * ParcelerRuntimeException if the key is only reserved and the object is still being built.
     */
    public static GetDevicesResponse read(Parcel parcel$$3, IdentityCollection identitycache$$1) {
        int i$$1 = parcel$$3.readInt();
        if(identitycache$$1.containsKey(i$$1))
        {
            if(identitycache$$1.isReserved(i$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return (GetDevicesResponse) identitycache$$1.get(i$$1);
        }
        // The response is registered in a reserved slot before the devices are read. It is stored
        // again under the parcel key once the list is attached.
        int i$$2 = identitycache$$1.reserve();
        GetDevicesResponse getdevicesresponse$$0 = new GetDevicesResponse();
        identitycache$$1.put(i$$2, getdevicesresponse$$0);
        // Any negative length yields a null list. Zero yields an empty ArrayList, and n reads
        // exactly n devices into a list presized to n.
        int i$$3 = parcel$$3.readInt();
        java.util.ArrayList<UserDevice> arraylist$$0;
        if((i$$3 < 0))
        {
            arraylist$$0 = null;
        } else
        {
            arraylist$$0 = new java.util.ArrayList<UserDevice>(i$$3);
            int i$$4 = 0;
            while(i$$4 < i$$3)
            {
                arraylist$$0.add(UserDevice$$Parcelable.read(parcel$$3, identitycache$$1));
                i$$4++;
            }
        }
        getdevicesresponse$$0.devices = arraylist$$0;
        identitycache$$1.put(i$$1, getdevicesresponse$$0);
        return getdevicesresponse$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
