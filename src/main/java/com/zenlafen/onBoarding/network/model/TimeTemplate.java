/*
 * Models a time template, a named set of schedules that may be enabled, and turns a list of them
 * into display text. The static helpers all key off the enable flag: getScheduledTemplates keeps
 * the enabled ones in order, and the two display methods take the first of those and either return
 * its localized name or fill a format string with its name and the first time entry of its first
 * schedule. getName maps the TemplateType to a string resource through the given Context.
 */
package com.zenlafen.onBoarding.network.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TimeTemplate {
    public boolean deleteAllExceptSuspend;
    public boolean enable;
    public List<Schedule> schedules;
    public String name;
    public TemplateType id;

    /**
     * Returns the index of the first enabled template, or 0 when none is enabled or the list is
     * empty, so 0 alone cannot tell a selected first entry from no selection.
     */
    public static int getSelectedTemplate(List<TimeTemplate> timeTemplates) {
        int index = 0;
        for (int i = 0; i < timeTemplates.size(); i++) {
            TimeTemplate timeTemplate = timeTemplates.get(i);
            if (timeTemplate.enable) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first enabled template itself, or null when none is enabled; a null list throws
     * NullPointerException.
     */
    public static TimeTemplate getSelectedTemplateName(List<TimeTemplate> timeTemplates) {
        for (TimeTemplate timeTemplate : timeTemplates) {
            if (timeTemplate.enable) {
                return timeTemplate;
            }
        }
        return null;
    }

    public static String getDisplaySchedule(List<TimeTemplate> timeTemplates, Context context) {
        List<TimeTemplate> scheduledTemplates = TimeTemplate.getScheduledTemplates(timeTemplates);

        // Throws IndexOutOfBoundsException when no template is enabled, since the filtered list is
        // then empty.
        TimeTemplate scheduledTemplate = scheduledTemplates.get(0);

        // These three types show only their name; every other type, GATEWAY_MANAGED and SUSPEND
        // included, falls through to the time-range form and needs a first schedule with a first
        // time entry.
        if (scheduledTemplate.id == TimeTemplate.TemplateType.UNTIL_MIDNIGHT
                || scheduledTemplate.id == TimeTemplate.TemplateType.FOREVER
                || scheduledTemplate.id == TemplateType.CUSTOM) {
            return scheduledTemplate.getName(context);
        } else {
            String startTime = TimeUtils.formatParsedTime(scheduledTemplate.schedules.get(0).times.get(0).start);
            String endTime = TimeUtils.formatParsedTime(scheduledTemplate.schedules.get(0).times.get(0).end);

            // SCHOOL_NIGHTS uses its own format string; all remaining types use the bed-time one,
            // each filled with name, start and end.
            if (scheduledTemplate.id == TimeTemplate.TemplateType.SCHOOL_NIGHTS) {
                return context.getString(R.string.school_nights_schedule, scheduledTemplate.getName(context), startTime, endTime);
            } else {
                return context.getString(R.string.bed_times_schedule, scheduledTemplate.getName(context), startTime, endTime);
            }
        }
    }

    /**
     * Same as getDisplaySchedule except that GATEWAY_MANAGED shows a fixed title instead of a time
     * range.
     */
    public static String getFrozenDisplaySchedule(List<TimeTemplate> timeTemplates, Context context) {
        List<TimeTemplate> scheduledTemplates = TimeTemplate.getScheduledTemplates(timeTemplates);

        TimeTemplate frozenSchedule = scheduledTemplates.get(0);

        if (frozenSchedule.id == TimeTemplate.TemplateType.UNTIL_MIDNIGHT
                || frozenSchedule.id == TimeTemplate.TemplateType.FOREVER) {
            return frozenSchedule.getName(context);
        } else if (frozenSchedule.id == TemplateType.GATEWAY_MANAGED) {
            return context.getString(R.string.gateway_managed_template_title);
        } else if (frozenSchedule.id == TemplateType.CUSTOM) {
                return frozenSchedule.getName(context);
        } else {
            String startTime = TimeUtils.formatParsedTime(frozenSchedule.schedules.get(0).times.get(0).start);
            String endTime = TimeUtils.formatParsedTime(frozenSchedule.schedules.get(0).times.get(0).end);
            if (frozenSchedule.id == TimeTemplate.TemplateType.SCHOOL_NIGHTS) {
                return context.getString(R.string.school_nights_schedule, frozenSchedule.getName(context), startTime, endTime);
            } else {
                return context.getString(R.string.bed_times_schedule, frozenSchedule.getName(context), startTime, endTime);
            }
        }
    }

    /**
     * A null input yields an empty list rather than null; enabled templates keep their original
     * order.
     */
    public static List<TimeTemplate> getScheduledTemplates(List<TimeTemplate> timeTemplates) {
        List<TimeTemplate> scheduledTemplates = new ArrayList<>();

        if (timeTemplates != null) {
            for (TimeTemplate timeTemplate : timeTemplates) {
                if (timeTemplate.enable) {
                    scheduledTemplates.add(timeTemplate);
                }
            }
        }

        return scheduledTemplates;
    }

    /**
     * Throws NullPointerException when id is null, since the resource is looked up on the enum.
     */
    public String getName(Context context) {
        return context.getString(id.getNameRes());
    }

    public enum TemplateType {
        @SerializedName("residentialGwManaged") GATEWAY_MANAGED("residentialGwManaged", R.string.gateway_managed_template_name),
        @SerializedName("untilMidnight") UNTIL_MIDNIGHT("untilMidnight", R.string.until_end_of_day),
        @SerializedName("forever") FOREVER("forever", R.string.indefinitely),
        @SerializedName("schoolNights") SCHOOL_NIGHTS("schoolNights", R.string.school_nights),
        @SerializedName("bedTime") BED_NIGHT("bedTime", R.string.bed_time),
        @SerializedName("suspend") SUSPEND("suspend", R.string.freeze_suspend),
        @SerializedName("custom") CUSTOM("custom", R.string.freeze_custom);

        private String serializedName;
        private int nameRes;

        TemplateType(String serializedName, int nameRes) {
            this.serializedName = serializedName;
            this.nameRes = nameRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        public String serializedName() {
            return serializedName;
        }
    }
}
