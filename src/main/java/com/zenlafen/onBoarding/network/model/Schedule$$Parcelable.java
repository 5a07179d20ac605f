/*
 * Writes a Schedule into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that an instance met twice is written once and later referred to by its
 * id. write and read are static so they can share one identity map with other wrappers, as this
 * class does with TimeInterval$$Parcelable for each interval. The CREATOR rebuilds a wrapper by
 * calling read with a fresh map, and writeToParcel starts a fresh map for the top-level write.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The wire order is identity, daysOfWeek, times, startTime, endTime. read must follow the same
 * order. A null list is written as -1.
 */
public class Schedule$$Parcelable
        implements Parcelable, ParcelWrapper<Schedule> {

    /**
     * The wrapped value, which getParcel hands back after createFromParcel.
     */
    private Schedule schedule;
    public static final Parcelable.Creator<Schedule$$Parcelable> CREATOR = new Parcelable.Creator<Schedule$$Parcelable>() {
        @Override
        public Schedule$$Parcelable createFromParcel(Parcel parcel) {
            return new Schedule$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Schedule$$Parcelable[] newArray(int size) {
            return new Schedule$$Parcelable[size];
        }
    };

    public Schedule$$Parcelable(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(schedule, parcel, i, new IdentityCollection());
    }

    public static void write(Schedule schedule, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        // getKey gives -1 for an instance not yet written in this pass. For any other instance,
        // only its id goes out and the reader returns the copy it built earlier.
        int id = parcelableIdentityMap.getKey(schedule);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // put assigns the new id, and writing it first lets read tell a fresh instance from a
            // back reference.
            parcel.writeInt(parcelableIdentityMap.put(schedule));
            if (schedule.daysOfWeek == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(schedule.daysOfWeek.size());
                for (Schedule.DayOfWeek day : schedule.daysOfWeek) {
                    // A day is written by its enum name and read back with valueOf, so the
                    // constant names are the wire format. A null day stays null.
                    parcel.writeString(day == null ? null : day.name());
                }
            }
            if (schedule.times == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(schedule.times.size());
                for (TimeInterval timeInterval : schedule.times) {
                    // Intervals share the same identity map, so an interval listed twice is
                    // written once.
                    TimeInterval$$Parcelable.write(timeInterval, parcel, i, parcelableIdentityMap);
                }
            }
            parcel.writeString(schedule.startTime);
            parcel.writeString(schedule.endTime);
        }
    }

    @Override
    public Schedule getParcel() {
        return schedule;
    }

    public static Schedule read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        // A known id is a back reference. An id that was reserved but not yet filled means an
        // instance loop, so reading fails instead of returning a half-built object.
        if (parcelableIdentityMap.containsKey(id)) {
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            // The new object is registered before its fields are read, so a nested read that
            // refers back to it gets this same instance.
            int assignedId = parcelableIdentityMap.reserve();
            Schedule schedule = new Schedule();
            parcelableIdentityMap.put(assignedId, schedule);
            int daysLength = parcel.readInt();
            ArrayList<Schedule.DayOfWeek> daysOfWeek;
            // A negative length marks a null list, matching the -1 that write emits. A length of 0
            // gives an empty list.
            if (daysLength < 0) {
                daysOfWeek = null;
            } else {
                daysOfWeek = new ArrayList<Schedule.DayOfWeek>(daysLength);
                for (int i = 0; i < daysLength; i++) {
                    String day = parcel.readString();
                    // valueOf throws IllegalArgumentException for a string that names no DayOfWeek
                    // constant.
                    daysOfWeek.add(day == null ? null : Schedule.DayOfWeek.valueOf(day));
                }
            }
            schedule.daysOfWeek = daysOfWeek;
            int timesLength = parcel.readInt();
            ArrayList<TimeInterval> times;
            if (timesLength < 0) {
                times = null;
            } else {
                times = new ArrayList<TimeInterval>(timesLength);
                for (int i = 0; i < timesLength; i++) {
                    times.add(TimeInterval$$Parcelable.read(parcel, parcelableIdentityMap));
                }
            }
            schedule.times = times;
            schedule.startTime = parcel.readString();
            schedule.endTime = parcel.readString();
            // The instance is also stored under the id read from the parcel, which later back
            // references in the same stream look up.
            parcelableIdentityMap.put(id, schedule);
            return schedule;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
