/*
 * Static helpers behind the speeds chart views: they pick a period's PeriodChart out of a
 * DashboardResponse, find extreme values and their indices, build x-axis labels, and format status
 * text as spans. computeIndices writes min and max indices onto each PeriodChart, and getMinValue,
 * getMaxValue, getMinIndex and getMaxIndex later read them back, so that computation has to come
 * first. The DeviceConsumption helpers change the caller's list in place rather than returning a
 * new one.
 */
package com.zenlafen.onBoarding.view.speedschart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.zenlafen.onBoarding.activity.ispSpeedTest.SpeedTestPagerAdapter.DashboardPeriodState;
import com.zenlafen.onBoarding.network.model.DataUnit;
import com.zenlafen.onBoarding.network.response.Chart;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.network.response.DeviceConsumption;
import com.zenlafen.onBoarding.network.response.PeriodChart;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.onBoarding.util.TypefaceSpan;
import com.zenlafen.plume.kappa.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SpeedsChartUtils {
    /**
     * Weekday order used for WEEK labels; getLabels looks up the current day here by exact string
     * match.
     */
    private static final String[] WEEKDAY_LABELS = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    /**
     * Fixed MONTH labels, oldest first; the embedded newlines split each into two lines when drawn
     * as a StaticLayout.
     */
    private static final String[] MONTH_LABELS = new String[]{"4 weeks \nago", "3 weeks \nago", "2 weeks \nago", "7 days \nago", "This\nWeek"};

    /**
     * Any period other than DAY or WEEK, including null, selects the month chart.
     */
    public static PeriodChart getPeriodChart(ChartPeriod period, DashboardResponse response) {
        PeriodChart periodChart;
        if (period == ChartPeriod.DAY) {
            periodChart = response.day;
        } else if (period == ChartPeriod.WEEK) {
            periodChart = response.week;
        } else {
            periodChart = response.month;
        }

        return periodChart;
    }

    /**
     * Index 0 maps to DAY and 1 to WEEK; every other index, negative ones included, maps to MONTH.
     */
    public static ChartPeriod periodForIndex(int index) {
        if (index == 0) {
            return ChartPeriod.DAY;
        } else if (index == 1) {
            return ChartPeriod.WEEK;
        } else {
            return ChartPeriod.MONTH;
        }
    }


    /**
     * Rounds value as a percentage of total; for example, 3 of 8 gives 37.5, which rounds to 38. A
     * zero value returns 0 before any division.
     */
    public static int percentOf(float total, float value, DataUnit unit) {
        if (value == 0) return 0;

        return Math.round((value * 100) / total);
    }

    /**
     * Writes an exclusive running sum into each entry in list order: downloads 3, 5, 2 give
     * cumulative downloads 0, 3, 8, and uploads are handled the same way.
     */
    public static void accumulateTotals(List<DeviceConsumption> deviceConsumptions) {
        float cumulativeDownload = 0;
        float cumulativeUpload = 0;
        for (DeviceConsumption deviceConsumption : deviceConsumptions) {
            deviceConsumption.cumulativeDownload = cumulativeDownload;
            cumulativeDownload += deviceConsumption.download;

            deviceConsumption.cumulativeUpload = cumulativeUpload;
            cumulativeUpload += deviceConsumption.upload;
        }
    }

    /**
     * Returns the largest download or upload, with each value truncated to int, so 12.9 counts as
     * 12; a null chart, an empty list or all non-positive values give 0.
     */
    public static int getMaxValue(PeriodChart periodChart, boolean useDownload) {
        if (periodChart.chart == null) return 0;
        int max = 0;
        if (useDownload) {
            for (Chart entry : periodChart.chart) {
                max = Math.max(max, (int) entry.download);
            }
        } else {
            for (Chart entry: periodChart.chart) {
                max = Math.max(max, (int) entry.upload);
            }
        }

        return max;
    }

    /**
     * MONTH returns the shared MONTH_LABELS array itself. WEEK builds a new seven-slot array
     * ending in Today. DAY builds two labels from the first and last chart timestamps, so its
     * chart must be non-empty.
     */
    public static String[] getLabels(ChartPeriod period, DashboardResponse response, Context context) {
        if (period == ChartPeriod.MONTH) {
            return MONTH_LABELS;
        } else if (period == ChartPeriod.WEEK) {

            String weekday = TimeUtils.getWeekdayName();
            int index = indexOfLabel(WEEKDAY_LABELS, weekday);

            // Order the days of the week so that the current day comes last
            String[] labels = new String[7];
            // When today is Sun (index 6), the plain order already ends on it, and Sun is then
            // replaced by Today below.
            if (index == 6) {
                labels = Arrays.copyOf(WEEKDAY_LABELS, WEEKDAY_LABELS.length);
            } else {
                // Days after today come first, then days before it, filling six slots; for
                // example, Wed (index 2) gives Thu, Fri, Sat, Sun, Mon, Tue, and the seventh slot
                // becomes Today.
                String[] x = Arrays.copyOfRange(WEEKDAY_LABELS, index + 1, WEEKDAY_LABELS.length);
                String[] y = Arrays.copyOfRange(WEEKDAY_LABELS, 0, index);

                System.arraycopy(x, 0, labels, 0, x.length);
                System.arraycopy(y, 0, labels, x.length, y.length);
            }

            labels[labels.length - 1] = "Today";

            return labels;
        } else {
            Resources resources = context.getResources();
            PeriodChart periodChart = SpeedsChartUtils.getPeriodChart(period, response);

            String firstLabel = resources.getString(R.string.x_yesterday, TimeUtils.formatTime(periodChart.chart.get(0).timestamp));
            String lastLabel = TimeUtils.getRelativeTimeSpan(periodChart.chart.get(periodChart.chart.size() - 1).timestamp);

            return new String[]{firstLabel, lastLabel};
        }
    }

    /**
     * Returns the first index whose label equals weekday exactly, or -1 when none does.
     */
    private static int indexOfLabel(String[] labels, String weekday) {
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            if (label.equals(weekday)) return i;
        }

        return -1;
    }

    /**
     * Fills extrema indices for all three periods; a null period chart is skipped by
     * computeIndices.
     */
    public static void computeAllIndices(DashboardResponse dashboardResponse) {
        computeIndices(dashboardResponse.day);
        computeIndices(dashboardResponse.week);
        computeIndices(dashboardResponse.month);
    }

    /**
     * Goes through the items in the chart cache for this period and calculates the max and min values for indices.
     */
    public static void computeIndices(PeriodChart periodChart) {
        if (periodChart == null) return;
        if (periodChart.chart == null) return;

        // Start with the first entry for every index
        int minIndexDownload = 0;
        int maxIndexDownload = 0;
        int minIndexUpload = 0;
        int maxIndexUpload = 0;

        // Step the index up until we find an entry with download > 0
        for (int i = 0; i < periodChart.chart.size(); i++) {
            Chart chart = periodChart.chart.get(i);
            // If no entry is positive, the min index stays 0 even though that entry is not
            // positive.
            if (chart.download > 0) {
                minIndexDownload = i;
                break;
            }
        }

        // Same for upload.
        for (int i = 0; i < periodChart.chart.size(); i++) {
            Chart chart = periodChart.chart.get(i);
            if (chart.upload > 0) {
                minIndexUpload = i;
                break;
            }
        }

        // One pass updates all four indices, and the reference entries are re-read every iteration
        // so each comparison sees the latest winner. Strict comparisons keep the earliest index on
        // ties, and minimums ignore non-positive values: downloads 0, 5, 3, 5 give min index 2 and
        // max index 1.
        for (int i = 0; i < periodChart.chart.size(); i++) {
            Chart chart = periodChart.chart.get(i);
            Chart lowestDownload = periodChart.chart.get(minIndexDownload);
            Chart maxDownload = periodChart.chart.get(maxIndexDownload);
            Chart lowestUpload = periodChart.chart.get(minIndexUpload);
            Chart maxUpload = periodChart.chart.get(maxIndexUpload);

            if (chart.download > 0 && chart.download < lowestDownload.download) {
                minIndexDownload = i;
            }

            if (chart.download > maxDownload.download) {
                maxIndexDownload = i;
            }

            if (chart.upload > 0 && chart.upload < lowestUpload.upload) {
                minIndexUpload = i;
            }

            if (chart.upload > maxUpload.upload) {
                maxIndexUpload = i;
            }
        }

        // Results are stored on the PeriodChart itself, where getMinValue, getMaxValue,
        // getMinIndex and getMaxIndex read them.
        periodChart.minIndexDownload = minIndexDownload;
        periodChart.maxIndexDownload = maxIndexDownload;
        periodChart.minIndexUpload = minIndexUpload;
        periodChart.maxIndexUpload = maxIndexUpload;

        Log.d("ContentValues", "minIndexDownload :"+ minIndexDownload);
        Log.d("ContentValues", "maxIndexDownload :"+ maxIndexDownload);
        Log.d("ContentValues", "minIndexUpload :"+ minIndexUpload);
        Log.d("ContentValues", "maxIndexUpload :"+ maxIndexUpload);
    }

    /**
     * Reads the value at the stored min index for the period and direction, so computeIndices must
     * have run on that PeriodChart first; any period other than DAY or WEEK reads the month chart.
     */
    public static float getMinValue(DashboardResponse dashboardResponse, ChartPeriod period, boolean useDownload) {
        if (period == ChartPeriod.DAY) {
            int minIndex = useDownload ? dashboardResponse.day.minIndexDownload : dashboardResponse.day.minIndexUpload;

            return useDownload ? dashboardResponse.day.chart.get(minIndex).download : dashboardResponse.day.chart.get(minIndex).upload;
        } else if (period == ChartPeriod.WEEK) {
            int minIndex = useDownload ? dashboardResponse.week.minIndexDownload : dashboardResponse.week.minIndexUpload;

            return useDownload ? dashboardResponse.week.chart.get(minIndex).download : dashboardResponse.week.chart.get(minIndex).upload;
        } else {
            int minIndex = useDownload ? dashboardResponse.month.minIndexDownload : dashboardResponse.month.minIndexUpload;

            return useDownload ? dashboardResponse.month.chart.get(minIndex).download : dashboardResponse.month.chart.get(minIndex).upload;
        }
    }

    /**
     * Mirror of getMinValue that uses the stored max index.
     */
    public static float getMaxValue(DashboardResponse dashboardResponse, ChartPeriod period, boolean useDownload) {
        if (period == ChartPeriod.DAY) {
            int maxIndex = useDownload ? dashboardResponse.day.maxIndexDownload : dashboardResponse.day.maxIndexUpload;

            return useDownload ? dashboardResponse.day.chart.get(maxIndex).download : dashboardResponse.day.chart.get(maxIndex).upload;
        } else if (period == ChartPeriod.WEEK) {
            int maxIndex = useDownload ? dashboardResponse.week.maxIndexDownload : dashboardResponse.week.maxIndexUpload;

            return useDownload ? dashboardResponse.week.chart.get(maxIndex).download : dashboardResponse.week.chart.get(maxIndex).upload;
        } else {
            int maxIndex = useDownload ? dashboardResponse.month.maxIndexDownload : dashboardResponse.month.maxIndexUpload;

            return useDownload ? dashboardResponse.month.chart.get(maxIndex).download : dashboardResponse.month.chart.get(maxIndex).upload;
        }
    }

    /**
     * Returns the stored int index widened to float; as with getMinValue, the indices come from
     * computeIndices.
     */
    public static float getMinIndex(DashboardResponse dashboardResponse, ChartPeriod period, boolean useDownload) {
        if (period == ChartPeriod.DAY) {
            return useDownload ? dashboardResponse.day.minIndexDownload : dashboardResponse.day.minIndexUpload;
        } else if (period == ChartPeriod.WEEK) {
            return useDownload ? dashboardResponse.week.minIndexDownload : dashboardResponse.week.minIndexUpload;
        } else {
            return useDownload ? dashboardResponse.month.minIndexDownload : dashboardResponse.month.minIndexUpload;
        }
    }

    public static float getMaxIndex(DashboardResponse dashboardResponse, ChartPeriod period, boolean useDownload) {
        if (period == ChartPeriod.DAY) {
            return useDownload ? dashboardResponse.day.maxIndexDownload : dashboardResponse.day.maxIndexUpload;
        } else if (period == ChartPeriod.WEEK) {
            return useDownload ? dashboardResponse.week.maxIndexDownload : dashboardResponse.week.maxIndexUpload;
        } else {
            return useDownload ? dashboardResponse.month.maxIndexDownload : dashboardResponse.month.maxIndexUpload;
        }
    }

    /**
     * Sorts in place by upload, largest first, because rhs is compared before lhs.
     */
    public static void sortByUpload(List<DeviceConsumption> deviceConsumptions) {
        Collections.sort(deviceConsumptions, new Comparator<DeviceConsumption>() {
            @Override
            public int compare(DeviceConsumption lhs, DeviceConsumption rhs) {
                return Float.compare(rhs.upload, lhs.upload);
            }
        });
    }

    /**
     * Removes entries in place through the iterator, which avoids a
     * ConcurrentModificationException during the loop.
     */
    public static void removeZeroEntries(List<DeviceConsumption> deviceConsumptions, boolean useDownload) {
        Iterator<DeviceConsumption> iterator = deviceConsumptions.iterator();
        while (iterator.hasNext()) {
            if (useDownload && iterator.next().download < 1) {
                iterator.remove();
            } else if (!useDownload && iterator.next().upload < 1) {
                iterator.remove();
            }
        }
    }

    public static String getPeriodTitle(ChartPeriod period, Context context) {
        Resources resources = context.getResources();
        if (period == ChartPeriod.DAY) {
            return resources.getString(R.string.twenty_four_hrs);
        } else if (period == ChartPeriod.WEEK) {
            return resources.getString(R.string.seven_days);
        } else {
            return resources.getString(R.string.thirty_days);
        }
    }

    /**
     * Colours the first occurrence of date inside datePickerFormat and sets it in the medium font;
     * date must occur there, because a -1 index would give an invalid span range.
     */
    public static Spannable highlightSubstring(String datePickerFormat, String date, Context context) {
        Spannable spannable = new SpannableString(datePickerFormat);
        int indexOfDate = datePickerFormat.indexOf(date);
        int start = indexOfDate;
        int end = indexOfDate + date.length();
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPeriwinkle)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The typeface is loaded from the app assets on every call.
        Typeface wigrumMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Medium.otf");
        spannable.setSpan(new TypefaceSpan(wigrumMedium), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Works like highlightSubstring, but applies only the medium typeface, without the colour.
     */
    public static Spannable boldSubstring(String datePickerFormat, String date, Context context) {
        Spannable spannable = new SpannableString(datePickerFormat);
        int indexOfDate = datePickerFormat.indexOf(date);
        int start = indexOfDate;
        int end = indexOfDate + date.length();

        Typeface wigrumMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Medium.otf");
        spannable.setSpan(new TypefaceSpan(wigrumMedium), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * ACTIVE_DAY with a zero speed returns null, so callers must handle that. Otherwise the
     * formatted speed is embedded in the most-recent message and set in the medium font. Any other
     * state yields the plain awaiting-data text.
     */
    public static Spannable speedTestStatus(DashboardPeriodState activeDay, float mostRecentSpeedTestSpeed, Context context) {
        Spannable snifflesText;

        Resources resources = context.getResources();

        if (activeDay == DashboardPeriodState.ACTIVE_DAY) {
            if (mostRecentSpeedTestSpeed == 0) {
                return null;
            }

            String speedDataUnit = resources.getString(R.string.x_mbps, mostRecentSpeedTestSpeed);

            String msgFormat = resources.getString(R.string.most_recent_x_mbps, speedDataUnit);
            snifflesText = boldSubstring(msgFormat, speedDataUnit, context);
        } else {
            snifflesText = new SpannableString(resources.getString(R.string.awaiting_speed_test_data));
        }
        return snifflesText;
    }

    /**
     * Width in pixels of the widest label under the given paint; 0 for an empty array.
     */
    public static float maxTextWidth(String[] labels, TextPaint paint) {
        float actualMax = 0;

        for (String label : labels) {
            actualMax = Math.max(actualMax, paint.measureText(label));
        }

        return actualMax;
    }

    /**
     * Draws the last character at 70% size; value must be non-empty, or the span start becomes -1.
     */
    public static Spannable shrinkLastChar(String value) {
        Spannable span = new SpannableString(value);

        int start = value.length() - 1;
        int end = value.length();

        span.setSpan(new RelativeSizeSpan(0.7f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Picks the download or upload value of entry i; i must be a valid index into targetList.
     */
    public static float getValue(boolean useDownload, List<Chart> targetList, int i) {
        return useDownload ? targetList.get(i).download : targetList.get(i).upload;
    }
}
