/*
 * Builds a one-day ScheduleDayAdapter in a plain activity, drags the row's time bar with synthetic
 * touch events, and checks both the row's times and the schedules the adapter returns. The helpers
 * share the bar field: minutesX maps a time to a pixel, drag sends a down, a move and an up, and
 * draw idles the main looper and renders the bar so that layout and drawing run between touches.
 * The returned schedules are then bound again, first to the same row and then to a freshly built
 * list.
 */
package com.zenlafen.onBoarding.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.zenlafen.onBoarding.adapter.ScheduleDayAdapter;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.TimeInterval;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.view.CustomTimeBar;
import com.zenlafen.onBoarding.view.CustomTimeBarDay;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A day of a custom freeze schedule, edited in its row of the freeze sheet's list
 * (ScheduleDayAdapter): the schedules the list gives back hold the day's freeze times, and binding
 * them to the row again shows the edit.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDayPresenterTest {

    /**
     * Reassigned when the list is rebuilt, so the helpers act on the current row's bar.
     */
    private CustomTimeBar bar;

    @Test
    public void editedDayComesBackInTheTemplateAndShowsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeTemplate template = new TimeTemplate();
        template.id = TimeTemplate.TemplateType.CUSTOM;
        template.schedules = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ScheduleDayAdapter adapter = new ScheduleDayAdapter(activity,
                Collections.singletonList(Schedule.DayOfWeek.Mon), template);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out and bind its single row before the
        // row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CustomTimeBarDay row = (CustomTimeBarDay) list.getChildAt(0).findViewById(R.id.custom_time_bar);
        bar = (CustomTimeBar) row.findViewById(R.id.custom_freeze_time_bar);

        // open the day, choose "unfreeze" and drag the bar to 07:00 - 22:00
        row.findViewById(R.id.custom_freeze_day_switch).performClick();
        row.findViewById(R.id.custom_freeze_day_unfreeze_textview).performClick();
        draw();
        // the handles of the whole day sit one pixel inside the bar's ends
        drag(minutesX(0) + 1, minutesX(7 * 60));
        drag(minutesX(24 * 60) - 1, minutesX(22 * 60));
        assertEquals("07:00", row.getStartTime());
        assertEquals("22:00", row.getEndTime());

        // what the freeze sheet sends for a custom template
        List<Schedule> schedules = adapter.getSchedules();
        assertEquals(1, schedules.size());
        assertEquals(Collections.singletonList(Schedule.DayOfWeek.Mon), schedules.get(0).daysOfWeek);
        // Unfreezing 07:00 to 22:00 leaves the day's freeze times on both sides of that range, and
        // the end of the day is written as 23:59.
        assertEquals("00:00-07:00 22:00-23:59", text(schedules.get(0)));

        // bound again with the saved template, the open row shows the same unfrozen hours
        TimeTemplate saved = new TimeTemplate();
        saved.id = TimeTemplate.TemplateType.CUSTOM;
        saved.schedules = schedules;
        // The same row is bound again through its presenter, without rebuilding the list.
        row.getPresenter().setDaySchedule(saved, Schedule.DayOfWeek.Mon);
        draw();
        assertTrue(row.getExpanded());
        assertFalse(row.getFrozen());
        assertEquals("07:00", row.getStartTime());
        assertEquals("22:00", row.getEndTime());

        // the sheet opened again: a new, closed row bound with the saved template shows it too
        RecyclerView reopened = new RecyclerView(activity);
        reopened.setLayoutManager(new LinearLayoutManager(activity));
        reopened.setAdapter(new ScheduleDayAdapter(activity, Collections.singletonList(Schedule.DayOfWeek.Mon), saved));
        activity.setContentView(reopened);
        shadowOf(Looper.getMainLooper()).idle();
        // bar must point at the new row's time bar before draw and the assertions run.
        row = (CustomTimeBarDay) reopened.getChildAt(0).findViewById(R.id.custom_time_bar);
        bar = (CustomTimeBar) row.findViewById(R.id.custom_freeze_time_bar);
        draw();
        assertFalse(row.getFrozen());
        assertEquals("07:00", row.getStartTime());
        assertEquals("22:00", row.getEndTime());
    }

    /**
     * Returns an integer pixel position: the bar width less DensityUtil.dpToPx(32), scaled by
     * minutes over the 1440 minutes of a day. For a 1000 px bar where that call gives 64, 07:00
     * gives 936 * 420 / 1440 = 273.
     */
    private int minutesX(int minutes) {
        return (bar.getWidth() - DensityUtil.dpToPx(32)) * minutes / (24 * 60);
    }

    /**
     * Sends a down at the start point, one move straight to the end point 50 ms later, and an up
     * 50 ms after that, all at the bar's vertical middle. Drawing after the move and after the up
     * lets the bar update before the next gesture.
     */
    private void drag(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        draw();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        draw();
    }

    /**
     * Math.max keeps the bitmap at least 1x1, since Bitmap.createBitmap throws for a zero width or
     * height, which a bar not yet laid out would have.
     */
    private void draw() {
        shadowOf(Looper.getMainLooper()).idle();
        bar.draw(new Canvas(Bitmap.createBitmap(Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }

    /**
     * Joins the schedule's intervals as start-end, separated by single spaces, in list order.
     */
    private static String text(Schedule schedule) {
        StringBuilder builder = new StringBuilder();
        for (TimeInterval interval : schedule.times) {
            builder.append(builder.length() == 0 ? "" : " ").append(interval.start).append('-').append(interval.end);
        }
        return builder.toString();
    }
}
