package com.zenlafen.onBoarding.util;

import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * How long ago a speed test ran, a device was last seen or an alert has been going on: days up to a
 * week, then weeks up to a month, then months.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void relativeTimeCountsDaysThenWeeksThenMonths() {
        long now = System.currentTimeMillis();
        long day = DateUtils.DAY_IN_MILLIS;

        assertEquals("3 days ago", TimeUtils.formatRelativeTime(now - day * 5 / 2, true));
        assertEquals("7 days ago", TimeUtils.formatRelativeTime(now - day * 6 - day / 2, true));
        assertEquals("1 week ago", TimeUtils.formatRelativeTime(now - day * 7 - day / 2, true));
        assertEquals("3 weeks ago", TimeUtils.formatRelativeTime(now - day * 20 - day / 2, true));
        assertEquals("Ongoing for 3 weeks", TimeUtils.formatRelativeTime(now - day * 20 - day / 2, false));
        assertEquals("1 month ago", TimeUtils.formatRelativeTime(now - day * 40, true));
        assertEquals("2 months ago", TimeUtils.formatRelativeTime(now - day * 75, true));
        assertEquals("Ongoing for 2 months", TimeUtils.formatRelativeTime(now - day * 75, false));
    }
}
