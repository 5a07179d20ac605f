/*
 * Moves a DeviceConsumption into and out of an Android Parcel, field by field. writeToParcel and
 * the CREATOR each open a new IdentityCollection and delegate to the static write and read. An
 * enclosing wrapper can also call write and read directly and pass in its own cache. Because the
 * parcel is a flat stream, read must take the nine fields in exactly the order write puts them.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.DataUnit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceConsumption$$Parcelable
    implements Parcelable, ParcelWrapper<DeviceConsumption>
{

    /**
     * Holds the object given to the constructor; writeToParcel serialises it and getParcel returns
     * it as is.
     */
    private DeviceConsumption deviceConsumption$$0;

    public DeviceConsumption$$Parcelable(DeviceConsumption deviceConsumption$$2) {
        deviceConsumption$$0 = deviceConsumption$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(deviceConsumption$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(DeviceConsumption deviceConsumption$$1, Parcel parcel$$1, int i, IdentityCollection identitycache$$0) {
        // A key other than -1 means this object was already written into the current parcel, so
        // only its key is written and the fields are not repeated.
        int i$$0 = identitycache$$0.getKey(deviceConsumption$$1);
        if((i$$0 != -1))
        {
            parcel$$1.writeInt(i$$0);
            return ;
        }
        // A new key from put comes first, so read can recognise later back-references to this same
        // instance.
        parcel$$1.writeInt(identitycache$$0.put(deviceConsumption$$1));
        // Each DataUnit field is written as its name() string, and a null unit is written as a
        // null string.
        parcel$$1.writeString((((DeviceConsumption) deviceConsumption$$1).downloadUnits == null ? null : ((DeviceConsumption) deviceConsumption$$1).downloadUnits.name()));
        parcel$$1.writeFloat(((DeviceConsumption) deviceConsumption$$1).download);
        parcel$$1.writeString((((DeviceConsumption) deviceConsumption$$1).uploadUnits == null ? null : ((DeviceConsumption) deviceConsumption$$1).uploadUnits.name()));
        parcel$$1.writeFloat(((DeviceConsumption) deviceConsumption$$1).upload);
        parcel$$1.writeString(((DeviceConsumption) deviceConsumption$$1).name);
        parcel$$1.writeString(((DeviceConsumption) deviceConsumption$$1).icon);
        // cumulativeUpload is written before cumulativeDownload, the reverse of the
        // download-then-upload pairs above; read follows this same order.
        parcel$$1.writeFloat(((DeviceConsumption) deviceConsumption$$1).cumulativeUpload);
        parcel$$1.writeFloat(((DeviceConsumption) deviceConsumption$$1).cumulativeDownload);
        parcel$$1.writeString(((DeviceConsumption) deviceConsumption$$1).mac);
    }

    @Override
    public DeviceConsumption getParcel() {
        return deviceConsumption$$0;
    }

    public static final Parcelable.Creator<DeviceConsumption$$Parcelable> CREATOR = new Parcelable.Creator<DeviceConsumption$$Parcelable>() {

        @Override
        public DeviceConsumption$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DeviceConsumption$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public DeviceConsumption$$Parcelable[] newArray(int size) {
            return new DeviceConsumption$$Parcelable[size];
        }

    };

    /**
     * Reads the key first. A cached key returns the existing object, while a key that is only
     * reserved means the object is still under construction, so a ParcelerRuntimeException is
     * thrown.
     */
    public static DeviceConsumption read(Parcel parcel$$3, IdentityCollection identitycache$$1) {
        int i$$1 = parcel$$3.readInt();
        if(identitycache$$1.containsKey(i$$1))
        {
            if(identitycache$$1.isReserved(i$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return (DeviceConsumption) identitycache$$1.get(i$$1);
        }
        // The fresh object sits in a reserved slot while its fields are read. It is stored again
        // under the parcel's key at the end.
        int i$$2 = identitycache$$1.reserve();
        DeviceConsumption deviceconsumption$$0 = new DeviceConsumption();
        identitycache$$1.put(i$$2, deviceconsumption$$0);
        String string$$0 = parcel$$3.readString();
        // A null string restores a null unit. Any other string goes through Enum.valueOf, which
        // throws IllegalArgumentException if no DataUnit constant has exactly that name.
        deviceconsumption$$0.downloadUnits = ((string$$0 == null) ? null : Enum.valueOf(DataUnit.class, string$$0));
        deviceconsumption$$0.download = parcel$$3.readFloat();
        String string$$1 = parcel$$3.readString();
        deviceconsumption$$0.uploadUnits = ((string$$1 == null) ? null : Enum.valueOf(DataUnit.class, string$$1));
        deviceconsumption$$0.upload = parcel$$3.readFloat();
        deviceconsumption$$0.name = parcel$$3.readString();
        deviceconsumption$$0.icon = parcel$$3.readString();
        deviceconsumption$$0.cumulativeUpload = parcel$$3.readFloat();
        deviceconsumption$$0.cumulativeDownload = parcel$$3.readFloat();
        deviceconsumption$$0.mac = parcel$$3.readString();
        identitycache$$1.put(i$$1, deviceconsumption$$0);
        return deviceconsumption$$0;
    }

    /**
     * 0 signals that no file descriptors are inside the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
