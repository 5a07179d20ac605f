/*
 * Carries a TimeInterval through an Android Parcel as an int id followed by its start and end
 * strings, read back in the same order into a new instance. The static write and read accept a
 * shared IdentityCollection so enclosing wrappers can pass their own, letting an interval
 * referenced twice in one pass be written once and read back as the same object; writeToParcel and
 * the CREATOR start a fresh collection for a top-level interval.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parceler library
 */
public class TimeInterval$$Parcelable
        implements Parcelable, ParcelWrapper<TimeInterval> {

    private TimeInterval timeInterval;
    public static final Parcelable.Creator<TimeInterval$$Parcelable> CREATOR = new Parcelable.Creator<TimeInterval$$Parcelable>() {
        @Override
        public TimeInterval$$Parcelable createFromParcel(Parcel parcel) {
            return new TimeInterval$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TimeInterval$$Parcelable[] newArray(int size) {
            return new TimeInterval$$Parcelable[size];
        }
    };

    public TimeInterval$$Parcelable(TimeInterval timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(timeInterval, parcel, i, new IdentityCollection());
    }

    public static void write(TimeInterval timeInterval, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        int id = parcelableIdentityMap.getKey(timeInterval);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(parcelableIdentityMap.put(timeInterval));
            // start must be written before end because read pulls strings in exactly this order;
            // changing one side alone would swap the two values.
            parcel.writeString(timeInterval.start);
            parcel.writeString(timeInterval.end);
        }
    }

    @Override
    public TimeInterval getParcel() {
        return timeInterval;
    }

    public static TimeInterval read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        if (parcelableIdentityMap.containsKey(id)) {
            // A key that is present but still only reserved means the id points at an object not
            // yet finished, which this read cannot resolve, so it throws.
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            int assignedId = parcelableIdentityMap.reserve();
            TimeInterval timeInterval = new TimeInterval();
            parcelableIdentityMap.put(assignedId, timeInterval);
            timeInterval.start = parcel.readString();
            timeInterval.end = parcel.readString();
            parcelableIdentityMap.put(id, timeInterval);
            return timeInterval;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
