/*
 * Converts a DashboardResponse to and from an Android Parcel. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read. Those methods hand
 * the same cache to the PeriodChart and Dashboard wrappers, so an object met twice in one graph is
 * written in full once and later only by key. read must consume values in exactly the order write
 * emits them, because the parcel is a flat stream with no field names.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DashboardResponse$$Parcelable
    implements Parcelable, ParcelWrapper<DashboardResponse>
{

    /**
     * Holds the object given to the constructor; writeToParcel serialises it and getParcel returns
     * it unchanged.
     */
    private DashboardResponse dashboardResponse$$0;

    public DashboardResponse$$Parcelable(DashboardResponse dashboardResponse$$2) {
        dashboardResponse$$0 = dashboardResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(dashboardResponse$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(DashboardResponse dashboardResponse$$1, Parcel parcel$$1, int i, IdentityCollection identitycache$$0) {
        // A key other than -1 means this instance was already written into this parcel, so only
        // that key is emitted as a back-reference and the fields are skipped.
        int i$$0 = identitycache$$0.getKey(dashboardResponse$$1);
        if((i$$0 != -1))
        {
            parcel$$1.writeInt(i$$0);
            return ;
        }
        // On first sighting, the key that put assigns goes ahead of the fields so read can
        // register the rebuilt object under it. The fields then follow in the fixed order week,
        // month, day, dashboard, primaryKey.
        parcel$$1.writeInt(identitycache$$0.put(dashboardResponse$$1));
        PeriodChart$$Parcelable.write(((DashboardResponse) dashboardResponse$$1).week, parcel$$1, i, identitycache$$0);
        PeriodChart$$Parcelable.write(((DashboardResponse) dashboardResponse$$1).month, parcel$$1, i, identitycache$$0);
        PeriodChart$$Parcelable.write(((DashboardResponse) dashboardResponse$$1).day, parcel$$1, i, identitycache$$0);
        Dashboard$$Parcelable.write(((DashboardResponse) dashboardResponse$$1).dashboard, parcel$$1, i, identitycache$$0);
        parcel$$1.writeInt(((DashboardResponse) dashboardResponse$$1).primaryKey);
    }

    @Override
    public DashboardResponse getParcel() {
        return dashboardResponse$$0;
    }

    public static final Parcelable.Creator<DashboardResponse$$Parcelable> CREATOR = new Parcelable.Creator<DashboardResponse$$Parcelable>() {

        @Override
        public DashboardResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DashboardResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public DashboardResponse$$Parcelable[] newArray(int size) {
            return new DashboardResponse$$Parcelable[size];
        }

    };

    /**
     * Reads one key first. If the cache already holds it, the earlier object is returned; if the
     * key is only reserved, that object is still being built, so a ParcelerRuntimeException is
     * thrown.
     */
    public static DashboardResponse read(Parcel parcel$$3, IdentityCollection identitycache$$1) {
        int i$$1 = parcel$$3.readInt();
        if(identitycache$$1.containsKey(i$$1))
        {
            if(identitycache$$1.isReserved(i$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return (DashboardResponse) identitycache$$1.get(i$$1);
        }
        // The empty object is stored in a reserved slot before the nested charts are read. Once
        // primaryKey is set, it is stored again under the key read from the parcel.
        int i$$2 = identitycache$$1.reserve();
        DashboardResponse dashboardresponse$$0 = new DashboardResponse();
        identitycache$$1.put(i$$2, dashboardresponse$$0);
        dashboardresponse$$0.week = PeriodChart$$Parcelable.read(parcel$$3, identitycache$$1);
        dashboardresponse$$0.month = PeriodChart$$Parcelable.read(parcel$$3, identitycache$$1);
        dashboardresponse$$0.day = PeriodChart$$Parcelable.read(parcel$$3, identitycache$$1);
        dashboardresponse$$0.dashboard = Dashboard$$Parcelable.read(parcel$$3, identitycache$$1);
        dashboardresponse$$0.primaryKey = parcel$$3.readInt();
        identitycache$$1.put(i$$1, dashboardresponse$$0);
        return dashboardresponse$$0;
    }

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
