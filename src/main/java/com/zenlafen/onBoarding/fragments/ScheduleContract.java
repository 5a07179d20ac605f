/*
 * Declares the two sides of one day's schedule row: an editor that renders a template into the row
 * and reads it back, and the row view it drives.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.activity.common.ActionCallback;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.TimeTemplate;

public class ScheduleContract {

    public interface ScheduleDayEditor extends ActionCallback {
        void setDaySchedule(TimeTemplate template, Schedule.DayOfWeek day);

        TimeTemplate getTemplate();
    }

    public interface ScheduleRowView {
        void updateRow(String dayName, String text, String text1, boolean showFromTo, boolean frozen);

        boolean getExpanded();

        boolean getFrozen();

        String getStartTime();

        String getEndTime();
    }

}
