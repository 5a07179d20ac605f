/*
 * Flattens a TimeTemplate into an Android Parcel and rebuilds it, including its nested list of
 * Schedule objects, which are delegated to Schedule$$Parcelable with the same IdentityCollection
 * so objects shared across the whole tree are written once. Fields go out in a fixed order, two
 * booleans, the schedule list, the name and the template type, and read consumes them in exactly
 * that order. writeToParcel and the CREATOR each start a new collection; the static methods let an
 * enclosing wrapper continue its own.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parceler library
 */
public class TimeTemplate$$Parcelable
        implements Parcelable, ParcelWrapper<TimeTemplate> {

    private TimeTemplate timeTemplate;
    public static final Parcelable.Creator<TimeTemplate$$Parcelable> CREATOR = new Parcelable.Creator<TimeTemplate$$Parcelable>() {
        @Override
        public TimeTemplate$$Parcelable createFromParcel(Parcel parcel) {
            return new TimeTemplate$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TimeTemplate$$Parcelable[] newArray(int size) {
            return new TimeTemplate$$Parcelable[size];
        }
    };

    public TimeTemplate$$Parcelable(TimeTemplate timeTemplate) {
        this.timeTemplate = timeTemplate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(timeTemplate, parcel, i, new IdentityCollection());
    }

    public static void write(TimeTemplate timeTemplate, Parcel parcel, int i, IdentityCollection parcelableIdentityMap) {
        int id = parcelableIdentityMap.getKey(timeTemplate);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(parcelableIdentityMap.put(timeTemplate));
            // Booleans are written as 1 or 0 and read back by comparing with 1, so any other int
            // would read as false.
            parcel.writeInt(timeTemplate.deleteAllExceptSuspend ? 1 : 0);
            parcel.writeInt(timeTemplate.enable ? 1 : 0);
            // A null list is marked with -1, a present one with its size followed by each element;
            // e.g. three schedules write 3 and then three Schedule records, while an empty list
            // writes just 0.
            if (timeTemplate.schedules == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(timeTemplate.schedules.size());
                for (Schedule schedule : timeTemplate.schedules) {
                    Schedule$$Parcelable.write(schedule, parcel, i, parcelableIdentityMap);
                }
            }
            parcel.writeString(timeTemplate.name);
            // The template type travels as its constant name, e.g. SCHOOL_NIGHTS, not its JSON
            // name; null stays null.
            parcel.writeString(timeTemplate.id == null ? null : timeTemplate.id.name());
        }
    }

    @Override
    public TimeTemplate getParcel() {
        return timeTemplate;
    }

    public static TimeTemplate read(Parcel parcel, IdentityCollection parcelableIdentityMap) {
        int id = parcel.readInt();
        if (parcelableIdentityMap.containsKey(id)) {
            if (parcelableIdentityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return parcelableIdentityMap.get(id);
        } else {
            int assignedId = parcelableIdentityMap.reserve();
            TimeTemplate timeTemplate = new TimeTemplate();
            parcelableIdentityMap.put(assignedId, timeTemplate);
            timeTemplate.deleteAllExceptSuspend = parcel.readInt() == 1;
            timeTemplate.enable = parcel.readInt() == 1;
            int schedulesLength = parcel.readInt();
            ArrayList<Schedule> schedules;
            // Any negative length, not only -1, restores a null list; a length of 0 gives an empty
            // ArrayList.
            if (schedulesLength < 0) {
                schedules = null;
            } else {
                schedules = new ArrayList<Schedule>(schedulesLength);
                for (int i = 0; i < schedulesLength; i++) {
                    schedules.add(Schedule$$Parcelable.read(parcel, parcelableIdentityMap));
                }
            }
            timeTemplate.schedules = schedules;
            timeTemplate.name = parcel.readString();
            String id_ = parcel.readString();
            // valueOf throws IllegalArgumentException for a name that is not a TemplateType
            // constant.
            timeTemplate.id = id_ == null ? null : TimeTemplate.TemplateType.valueOf(id_);
            parcelableIdentityMap.put(id, timeTemplate);
            return timeTemplate;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
