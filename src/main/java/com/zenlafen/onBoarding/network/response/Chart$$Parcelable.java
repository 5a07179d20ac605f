/*
 * Wraps a Chart for passing through a Parcel, following the same identity scheme as the other
 * wrappers. Each record holds an identity int, then download, upload, the trigger name, the status
 * name, and finally a presence marker for the timestamp with the timestamp after it. The trigger
 * and status are written here as bare names, not through their own wrappers, so they get no
 * identity ints. read must consume these values in exactly the order write emits them.
 */
package com.zenlafen.onBoarding.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlafen.onBoarding.pubnub.model.DashboardObject;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Chart$$Parcelable
    implements Parcelable, ParcelWrapper<Chart>
{

    /**
     * Android uses this field to rebuild the wrapper; a fresh IdentityCollection means identities
     * are scoped to one top-level parcel.
     */
    public static final android.os.Parcelable.Creator<Chart$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Chart$$Parcelable>() {

        public Chart$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Chart$$Parcelable(Chart$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Chart$$Parcelable[] newArray(int size)
        {
            return new Chart$$Parcelable[size];
        }

    }
;
    private Chart chart$$0;

    public Chart$$Parcelable(Chart chart)
    {
        chart$$0 = chart;
    }

    public int describeContents()
    {
        return 0;
    }

    public Chart getParcel()
    {
        return chart$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(chart$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Chart chart, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this Chart has not yet been written through this collection; a repeat emits
        // only its existing key.
        int existing = identityMap.getKey(chart);
        if(existing != -1)
        {
            parcel.writeInt(existing);
            return;
        }
        parcel.writeInt(identityMap.put(chart));
        parcel.writeFloat(chart.download);
        parcel.writeFloat(chart.upload);
        String triggerName;
        // A null enum becomes a null string, which read maps back to null.
        if(chart.trigger == null)
            triggerName = null;
        else
            triggerName = chart.trigger.name();
        parcel.writeString(triggerName);
        String statusName;
        if(chart.status == null)
            statusName = null;
        else
            statusName = chart.status.name();
        parcel.writeString(statusName);
        // The nullable Long needs a marker: a null timestamp writes only -1, while a timestamp of
        // 1500 writes 1 followed by the long 1500.
        if(chart.timestamp == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            parcel.writeLong(chart.timestamp);
            return;
        }
    }

    public static Chart read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known key that is still reserved points to a Chart still under construction, so
        // decoding cannot continue.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Chart)identityMap.get(identity);
        }
        // The instance is registered under a reservation before its fields are read, and under the
        // parcel identity afterwards.
        int reservation = identityMap.reserve();
        Chart chart = new Chart();
        identityMap.put(reservation, chart);
        chart.download = parcel.readFloat();
        chart.upload = parcel.readFloat();
        String triggerName = parcel.readString();
        Chart.Trigger trigger;
        if(triggerName == null)
            trigger = null;
        else
            trigger = Enum.valueOf(com.zenlafen.onBoarding.network.response.Chart.Trigger.class, triggerName);
        chart.trigger = trigger;
        String statusName = parcel.readString();
        DashboardObject.Status status;
        if(statusName == null)
            status = null;
        else
            status = Enum.valueOf(com.zenlafen.onBoarding.pubnub.model.DashboardObject.Status.class, statusName);
        chart.status = status;
        Long timestamp;
        // Any negative marker means null and no long follows; otherwise the next long is the
        // value.
        if(parcel.readInt() < 0)
            timestamp = null;
        else
            timestamp = Long.valueOf(parcel.readLong());
        chart.timestamp = timestamp;
        identityMap.put(identity, chart);
        return chart;
    }
}
