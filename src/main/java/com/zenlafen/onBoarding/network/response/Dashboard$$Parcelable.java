/*
 * Wraps a Dashboard for a Parcel. write emits an identity int, then the optimized flag, the
 * autoRun record, the optimization record, the isp string and the mostRecent record. The three
 * nested records are delegated to their own wrappers' static write and read. The same
 * IdentityCollection and flags are passed down to them, so every nested record takes its identity
 * from one collection. read must call the nested readers in the same order, because each one
 * consumes its own stretch of the stream.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.network.model.AutoRun$$Parcelable;
import com.zenlafen.onBoarding.network.model.SpeedTestResult$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Dashboard$$Parcelable
    implements Parcelable, ParcelWrapper<Dashboard>
{

    /**
     * Android uses this field to rebuild the wrapper from a fresh IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<Dashboard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Dashboard$$Parcelable>() {

        public Dashboard$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Dashboard$$Parcelable(Dashboard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Dashboard$$Parcelable[] newArray(int size)
        {
            return new Dashboard$$Parcelable[size];
        }

    }
;
    private Dashboard dashboard$$0;

    public Dashboard$$Parcelable(Dashboard dashboard)
    {
        dashboard$$0 = dashboard;
    }

    public int describeContents()
    {
        return 0;
    }

    public Dashboard getParcel()
    {
        return dashboard$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(dashboard$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Dashboard dashboard, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A Dashboard already written through this collection is encoded as its key alone.
        int existing = identityMap.getKey(dashboard);
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(dashboard));
            // The boolean travels as an int: 1 for true and 0 for false.
            parcel.writeInt(dashboard.hasBeenOptimized ? 1 : 0);
            // The shared identityMap is passed on so nested records draw their identities from the
            // same collection as this Dashboard.
            AutoRun$$Parcelable.write(dashboard.autoRun, parcel, flags, identityMap);
            Optimization$$Parcelable.write(dashboard.optimization, parcel, flags, identityMap);
            parcel.writeString(dashboard.isp);
            SpeedTestResult$$Parcelable.write(dashboard.mostRecent, parcel, flags, identityMap);
            return;
        }
    }

    public static Dashboard read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A present but reserved key belongs to a Dashboard that is still being built, so
            // decoding stops.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Dashboard)identityMap.get(identity);
        } else
        {
            // The instance is reserved and registered before the nested reads run, and is stored
            // under the parcel identity after they finish.
            int reservation = identityMap.reserve();
            Dashboard dashboard = new Dashboard();
            identityMap.put(reservation, dashboard);
            boolean hasBeenOptimized;
            // Only 1 reads as true; any other int gives false.
            if(parcel.readInt() == 1)
                hasBeenOptimized = true;
            else
                hasBeenOptimized = false;
            dashboard.hasBeenOptimized = hasBeenOptimized;
            // The nested reads follow the write order exactly (autoRun, optimization, isp,
            // mostRecent), so reordering either side misaligns every later field.
            dashboard.autoRun = AutoRun$$Parcelable.read(parcel, identityMap);
            dashboard.optimization = Optimization$$Parcelable.read(parcel, identityMap);
            dashboard.isp = parcel.readString();
            dashboard.mostRecent = SpeedTestResult$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, dashboard);
            return dashboard;
        }
    }
}
