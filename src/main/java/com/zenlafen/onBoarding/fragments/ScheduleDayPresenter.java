/*
 * Converts between one weekday's row in a schedule editor and the TimeTemplate that holds the
 * intervals. setDaySchedule finds the day's schedule in a template and pushes start, end and flags
 * to the row. getTemplate reads the row back and rewrites the template held since construction,
 * creating it when absent. A day is stored either as one interval or as two intervals around a
 * gap, so a gap round-trips: 08:00–18:00 is saved as 00:00–08:00 plus 18:00–23:59 and read back as
 * 08:00 and 18:00.
 */
package com.zenlafen.onBoarding.fragments;

import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.TimeInterval;
import com.zenlafen.onBoarding.network.model.TimeTemplate;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDayPresenter implements ScheduleContract.ScheduleDayEditor {


    private final ScheduleContract.ScheduleRowView rowView;
    private final Schedule.DayOfWeek day;
    /**
     * Mutated in place by getTemplate, and replaced by a new CUSTOM template when null.
     */
    private TimeTemplate template;

    public ScheduleDayPresenter(ScheduleContract.ScheduleRowView rowView, Schedule.DayOfWeek day, TimeTemplate template) {
        this.rowView = rowView;
        this.day = day;
        this.template = template;
    }

    @Override
    public void setDaySchedule(TimeTemplate template, Schedule.DayOfWeek day) {
        // The schedule is looked up for the day given at construction, while the row label uses
        // the day argument.
        ScheduleDayState dayState = computeDayState(template);
        // expanded fills the row's showFromTo slot and allDay fills its frozen slot.
        rowView.updateRow(day.name(), dayState.start, dayState.end, dayState.expanded, dayState.allDay);
    }

    @Override
    public TimeTemplate getTemplate() {
        // Each call rewrites the template from the current row state, so it is not a pure read.
        applyDayState();
        return template;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    private ScheduleDayState computeDayState(TimeTemplate timeTemplate) {
        ScheduleDayState dayState = new ScheduleDayState();
        dayState.dayName = day.name();
        dayState.start = "00:00";
        dayState.end = "23:59";
        dayState.allDay = true;
        dayState.expanded = false;
        // Any missing piece leaves the defaults: collapsed, all-day, 00:00 to 23:59.
        if (timeTemplate == null) {
            return dayState;
        }
        if (timeTemplate.schedules == null || timeTemplate.schedules.size() == 0) {
            return dayState;
        }

        Schedule schedule = findScheduleForDay(timeTemplate, day);
        if (schedule == null) {
            return dayState;
        }
        if (schedule.times == null || schedule.times.size() == 0) {
            return dayState;
        }

        if (schedule.times.size() == 1) {
            TimeInterval timeInterval = schedule.times.get(0);
            dayState.start = timeInterval.start;
            dayState.end = timeInterval.end;
            dayState.expanded = true;
            dayState.allDay = true;
        } else if (schedule.times.size() == 2) {
            // With two intervals the row shows the span between them, from the first interval's
            // end to the second's start, and allDay is false; three or more intervals keep the
            // defaults.
            TimeInterval timeInterval0 = schedule.times.get(0);
            TimeInterval timeInterval1 = schedule.times.get(1);
            dayState.start = timeInterval0.end;
            dayState.end = timeInterval1.start;
            dayState.expanded = true;
            dayState.allDay = false;
        }
        return dayState;
    }

    private static Schedule findScheduleForDay(TimeTemplate timeTemplate, Schedule.DayOfWeek day) {

        Schedule newSchedule = null;
        if (timeTemplate == null) {
            return newSchedule;
        }
        if (timeTemplate.schedules == null || timeTemplate.schedules.size() == 0) {
            return newSchedule;
        }
        for (int i = 0; i < timeTemplate.schedules.size(); i++) {
            Schedule existingSchedule = timeTemplate.schedules.get(i);
            if (existingSchedule.daysOfWeek == null) {
                continue;
            }
            // Only the first schedule listing the day is used; later ones containing the same day
            // are ignored.
            if (existingSchedule.daysOfWeek.contains(day)) {
                newSchedule = existingSchedule;
                break;
            }
        }
        return newSchedule;
    }

    private void applyDayState() {
        ScheduleDayState dayState = readViewState();
        if (template == null) {
            template = new TimeTemplate();
            template.id = TimeTemplate.TemplateType.CUSTOM;
            template.name = template.id.name();
        }
        if (template.schedules == null) {
            template.schedules = new ArrayList<>();
        }

        Schedule schedule = findScheduleForDay(template, day);
        if (schedule == null) {
            // A collapsed row with no existing schedule leaves the template unchanged, apart from
            // the empty list created above.
            if (!dayState.expanded) {
                return;
            }
            //we need to add new schedule
            if (template.schedules == null) {
                template.schedules = new ArrayList<>();
            }
            schedule = new Schedule();
            schedule.daysOfWeek = new ArrayList<>();
            schedule.daysOfWeek.add(day);
            List<TimeInterval> timeIntervals = splitIntervals(dayState);

            // An empty split, which a non-all-day 00:00–23:59 gap produces, adds no schedule.
            if (timeIntervals.size() > 0) {
                schedule.times = timeIntervals;
                template.schedules.add(schedule);
            }
            return;
        }
        //we modify existing schedule

        if (schedule.daysOfWeek.size() > 1) {
            // A schedule shared with other days only loses this day, so their intervals stay as
            // they were; a schedule for this day alone is removed and rebuilt below.
            schedule.daysOfWeek.remove(day);
        } else {
            template.schedules.remove(schedule);
        }

        // A collapsed row stops here, after the day's own schedule was dropped or the day was
        // taken out of a shared schedule.
        if (!dayState.expanded) {
            return;
        }

        Schedule newSchedule = new Schedule();
        newSchedule.daysOfWeek = new ArrayList<>();
        newSchedule.daysOfWeek.add(day);
        List<TimeInterval> timeIntervals = splitIntervals(dayState);
        if (timeIntervals.size() > 0) {
            newSchedule.times = timeIntervals;
            template.schedules.add(newSchedule);
        }
    }


    private TimeInterval createInterval(boolean allDay) {
        TimeInterval interval = new TimeInterval();
        // The flag picks 00:00–00:00 when true and 23:59–23:59 otherwise; both are zero-length
        // intervals.
        interval.start = allDay ? "00:00" : "23:59";
        interval.end = interval.start;
        return interval;
    }

    private List<TimeInterval> splitIntervals(ScheduleDayState dayState) {
        List<TimeInterval> timeIntervals = new ArrayList<>();

        if (!dayState.allDay) {
            if ("00:00".equals(dayState.start) && "23:59".equals(dayState.end)) {
                return timeIntervals;
            } else {
                // A gap starting at 00:00, say ending 06:00, gives 00:00–00:00 then 06:00–23:59,
                // which computeDayState reads back as 00:00 and 06:00.
                if ("00:00".equals(dayState.start)) {
                    TimeInterval i0 = new TimeInterval();
                    i0.start = dayState.end;
                    i0.end = "23:59";
                    timeIntervals.add(createInterval(true));
                    timeIntervals.add(i0);
                    return timeIntervals;
                }
                // A gap ending at 23:59, e.g. starting at 22:00, gives 00:00–22:00 first and then
                // the empty 23:59–23:59 interval.
                if ("23:59".equals(dayState.end)) {
                    TimeInterval i0 = new TimeInterval();
                    i0.start = "00:00";
                    i0.end = dayState.start;
                    timeIntervals.add(i0);
                    timeIntervals.add(createInterval(false));
                    return timeIntervals;
                }
                // General case: a gap of 12:00–13:00 becomes 00:00–12:00 and 13:00–23:59.
                TimeInterval i0 = new TimeInterval();
                i0.start = "00:00";
                i0.end = dayState.start;
                timeIntervals.add(i0);
                TimeInterval i1 = new TimeInterval();
                i1.start = dayState.end;
                i1.end = "23:59";
                timeIntervals.add(i1);
            }
        } else {
            // An all-day row stores its start and end as one interval, which computeDayState reads
            // back unchanged.
            TimeInterval interval = new TimeInterval();
            interval.start = dayState.start;
            interval.end = dayState.end;
            timeIntervals.add(interval);
        }
        return timeIntervals;
    }

    private ScheduleDayState readViewState() {
        ScheduleDayState result = new ScheduleDayState();
        result.expanded = rowView.getExpanded();
        // A collapsed row returns only expanded false, with allDay false and null times, so
        // callers check expanded before using the rest.
        if (!result.expanded) {
            return result;
        }
        // The row's frozen flag is what the template stores as allDay.
        result.allDay = rowView.getFrozen();
        result.start = rowView.getStartTime();
        result.end = rowView.getEndTime();
        result.dayName = day.name();
        return result;
    }

    private class ScheduleDayState {
        String dayName;
        String start;
        String end;
        boolean allDay;
        boolean expanded;
    }
}
