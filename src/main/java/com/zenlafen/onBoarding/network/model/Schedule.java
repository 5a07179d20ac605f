package com.zenlafen.onBoarding.network.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * One part of a freeze template: the days it covers and its time intervals. Schedule$$Parcelable
 * parcels these fields directly, and its order must track them.
 */
@Parcel
public class Schedule {
    public List<DayOfWeek> daysOfWeek;
    public List<TimeInterval> times;
    public String startTime;
    public String endTime;

    /**
     * The cloud sends a day as its number (GsonUtil), Monday first.
     */
    @Parcel
    public enum DayOfWeek {
        Mon(1),
        Tue(2),
        Wed(3),
        Thu(4),
        Fri(5),
        Sat(6),
        Sun(7);

        public int value;

        DayOfWeek(int value) {
            this.value = value;
        }

        /**
         * Returns null for a number that names no day.
         */
        public static DayOfWeek findByInt(int value) {
            for (DayOfWeek day : values()) {
                if (day.value == value) {
                    return day;
                }
            }
            return null;
        }
    }
}
