/*
 * Parsing and formatting helpers for times of day, relative-time phrases, greetings and expiry
 * presets. The presets endOfDay, inThreeHours and inOneHour use a calendar in the time zone named
 * by AppPrefs.getLocation. describeDate names a date by comparing it with presets computed at call
 * time.
 */
package com.zenlafen.onBoarding.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    private static final String TAG = "com.zenlafen.onBoarding.util.t";

    /**
     * Parses "HH:mm" in the US locale. The resulting Date falls on the epoch day in the default
     * zone, so only hour and minute are meaningful. Returns null for null or unparseable input.
     */
    public static Date parseTime(String source) {
        if (source == null) return null;

        Date date = null;

        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
            date = format.parse(source);
        } catch (ParseException e) {
            Log.e(TAG, "Unable to parse " + source + ": " + e);
        }

        return date;
    }

    public static String formatTime(long timeMillis) {
        // Zero is treated as "no time" and gives null.
        if (timeMillis == 0) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        Date date = new Date(timeMillis);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    /**
     * Builds the count: minutes or hours for today, "yesterday", days under a week, weeks under 30
     * days, and months beyond that. It then wraps the count with "ago" or "ongoing for/since". For
     * example, 3 days 5 h ago gives toDays 3, plus 1 = 4 days; 10 days gives 11 / 7 = 1 week; 45
     * days gives 46 / 30 = 1 month.
     */
    public static String formatRelativeTime(long timeMs, boolean past) {
        boolean wasYesterday = false;
        Context context = PlumeApplication.getInstance();
        long now = System.currentTimeMillis();
        long diffMs = now - timeMs;
        String result;
        if (DateUtils.isToday(timeMs)) {
            long diffMins = TimeUnit.MILLISECONDS.toMinutes(diffMs);
            if (diffMins < 2) {
                if (past) {
                    result = context.getString(R.string.moments);
                } else {
                    // Returns directly, so "just now" is never wrapped in an "ongoing" phrase.
                    return context.getString(R.string.just_now);
                }
            } else if (diffMins < 60) {
                result = context.getString(R.string.x_mins, diffMins);
            } else {
                long hours = TimeUnit.MILLISECONDS.toHours(diffMs);
                // The quantity is only 1 or 2, which selects the singular or plural form. For 3
                // hours, quantity 2 picks the plural and 3 fills the text.
                result = context.getResources().getQuantityString(R.plurals.x_hours, hours == 1 ? 1 : 2, hours);
            }
        } else if (isYesterday(timeMs)) {
            result = context.getString(R.string.yesterday);
            wasYesterday = true;
        } else if (diffMs < 7 * DateUtils.DAY_IN_MILLIS) {
            long days = TimeUnit.MILLISECONDS.toDays(diffMs);
            days = days + 1;
            result = context.getResources().getQuantityString(R.plurals.x_days, (int) days, (int) days);
        } else if (diffMs < 30 * DateUtils.DAY_IN_MILLIS) {
            long days = TimeUnit.MILLISECONDS.toDays(diffMs);
            days = days + 1;
            long weeks = days / 7;
            result = context.getResources().getQuantityString(R.plurals.x_weeks, (int) weeks, (int) weeks);
        } else {
            long days = TimeUnit.MILLISECONDS.toDays(diffMs);
            days = days + 1;
            long months = days / 30;
            result = context.getResources().getQuantityString(R.plurals.x_months, (int) months, (int) months);
        }

        // "Yesterday" stands alone for past times and takes "since" rather than "for" when
        // ongoing.
        if (past) {
            if (!wasYesterday) {
                result = context.getString(R.string.ago, result);
            }
        } else {
            if (wasYesterday) {
                result = context.getString(R.string.ongoing_since, result);
            } else {
                result = context.getString(R.string.ongoing_for, result);
            }
        }

        return result;
    }

    public static String getRelativeTimeSpan(long timeMs) {
        return (String) DateUtils.getRelativeTimeSpanString(PlumeApplication.getInstance(), timeMs);
    }

    /**
     * Compares calendar fields with today minus one day in the default zone. Calendar.add crosses
     * month and year ends, so the first day of a month correctly matches the last day of the month
     * before.
     */
    public static boolean isYesterday(long date) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.add(Calendar.DAY_OF_MONTH, -1);

        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(date);

        return myCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && myCalendar.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                && myCalendar.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Inclusive: exactly elapsedMillis after the start counts as elapsed.
     */
    public static boolean hasElapsed(long startMillis, long elapsedMillis) {
        return System.currentTimeMillis() - startMillis >= elapsedMillis;
    }

    public static int getGreetingResId() {
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Hours 0–11 give morning, 12–17 afternoon, and 18–23 evening.
        if (hour >= 0 && hour < 12) {
            return R.string.good_morning;
        } else if (hour >= 12 && hour < 18) {
            return R.string.good_afternoon;
        } else {
            return R.string.evening;
        }
    }

    public static String getWeekdayName() {
        // US locale, so the abbreviation is English whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.US);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static Calendar parseCalendar(String time) {
        Date date = parseTime(time);

        if (date == null) return null;

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar;
    }

    public static String formatTimeOfDay(Date date) {
        if (date == null) return null;

        // Short time style in the AppPrefs locale, lowercased, so "7:30 PM" becomes "7:30 pm".
        return DateFormat.getTimeInstance(DateFormat.SHORT, AppPrefs.getLocale()).format(date)
                .toLowerCase();
    }

    public static String formatParsedTime(String source) {
        return formatTimeOfDay(parseTime(source));
    }

    public static long now() {
        return new Date().getTime();
    }

    public static Calendar newLocalCalendar() {
        Calendar calendar = new GregorianCalendar();
        // AppPrefs.getLocation is used as a time-zone id, and TimeZone.getTimeZone gives GMT for
        // an id it does not recognise.
        calendar.setTimeZone(TimeZone.getTimeZone(AppPrefs.getLocation()));
        return calendar;
    }

    /**
     * Returns the next midnight in the location zone; for example, called at 15:20, it returns
     * 00:00 of the following day.
     */
    public static Date endOfDay() {
        Calendar calendar = newLocalCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    public static Date inThreeHours() {
        // Keeps the current milliseconds, so two calls made at different moments give different
        // instants.
        Calendar calendar = newLocalCalendar();
        calendar.add(Calendar.HOUR_OF_DAY, 3);
        return calendar.getTime();
    }

    public static Date inOneHour() {
        Calendar calendar = newLocalCalendar();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTime();
    }

    /**
     * Formats like "Mar 05, 2021 3:07 PM" in the US locale.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.US);

    /**
     * Matches by exact millisecond against presets computed now. Null means no expiry, and any
     * other value falls through to the full date and time.
     */
    public static String describeDate(Context context, Date date) {
        if (date == null) {
            return context.getString(R.string.never);
        } else if (date.getTime() == TimeUtils.endOfDay().getTime()) {
            return context.getString(R.string.end_of_day);
        } else if (date.getTime() == TimeUtils.inThreeHours().getTime()) {
            return context.getString(R.string.in_three_hours);
        } else if (date.getTime() == TimeUtils.inOneHour().getTime()) {
            return context.getString(R.string.in_one_hour);
        } else {
            return DATE_TIME_FORMAT.format(date);
        }
    }
}
