/*
 * Shows one custom time bar per day and collects the schedules edited in them. Each bind hands the
 * shared template and that day to the bar's presenter and records the bar under the day in
 * dayViews. refreshDays resets every recorded bar, and getSchedules gathers the non-empty schedule
 * lists from each recorded bar's presenter template into one list.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.view.CustomTimeBarDay;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScheduleDayAdapter extends RecyclerView.Adapter<ScheduleDayAdapter.DayViewHolder> {
    private List<Schedule.DayOfWeek> days;
    private TimeTemplate template;
    private Context context;
    /**
     * Maps each day to the bar bound to it; after a bind each bar appears under at most one day.
     */
    private HashMap<Schedule.DayOfWeek, CustomTimeBarDay> dayViews;

    protected class DayViewHolder extends RecyclerView.ViewHolder {
        private CustomTimeBarDay timeBar;

        public DayViewHolder(View itemView) {
            super(itemView);
            timeBar = (CustomTimeBarDay) itemView.findViewById(R.id.custom_time_bar);
        }
    }

    public ScheduleDayAdapter(Context context, List<Schedule.DayOfWeek> days, TimeTemplate timeTemplate) {
        this.days = days;
        this.context = context;
        this.template = timeTemplate;
        this.dayViews = new HashMap<>();
    }

    @Override
    public DayViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_freeze, parent, false);
        return new DayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( final DayViewHolder holder, int position ) {
        // The map keeps the bar currently bound for each day. refreshDays and getSchedules reach only
        // days whose bar is currently bound.
        dayViews.values().remove(holder.timeBar);
        // Because the removal above drops a recycled bar's old day, a bar moved from Monday to
        // Friday ends with only a Friday entry.
        dayViews.put(days.get(position), holder.timeBar);
        // Every bar receives the same template object together with its own day.
        holder.timeBar.getPresenter().setDaySchedule(template, days.get(position));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void refreshDays() {
        for (CustomTimeBarDay view : dayViews.values()) {
            view.resetState();
        }
    }

    public List<Schedule> getSchedules() {
        List<Schedule> schedules = new ArrayList<>();

        // HashMap order is unspecified, so the combined schedules are not sorted by day.
        for (Schedule.DayOfWeek day : dayViews.keySet()) {
            TimeTemplate timeTemplate = dayViews.get(day).getPresenter().getTemplate();
            // Null or empty lists are skipped; with no bound bars the result is an empty list.
            if (timeTemplate.schedules != null && timeTemplate.schedules.size() > 0) {
                schedules.addAll(timeTemplate.schedules);
            }
        }

        return schedules;
    }
}
