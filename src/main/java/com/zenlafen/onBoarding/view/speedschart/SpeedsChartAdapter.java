/*
 * Turns a list of Chart entries into a row of bars in a RecyclerView and keeps the overlay layer's
 * geometry in step. Bars get their size only after both inputs arrive: setChartSize gives the
 * pixel width and height, and setChartData gives the entries, the scale, the min and max positions
 * and the overlay. Each of these two methods pushes the current geometry to the overlay and
 * rebinds every item, while setSpeedTestPhase only rebinds. Binding gives each item an equal share
 * of the width and a centred bar half that wide. The bar's colour depends on whether it is the min
 * or max, and it is dimmed while a test runs.
 */
package com.zenlafen.onBoarding.view.speedschart;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlafen.onBoarding.activity.ispSpeedTest.SpeedTestPagerAdapter.SpeedTestState;
import com.zenlafen.onBoarding.network.response.Chart;
import com.zenlafen.onBoarding.view.SpeedsChartMinMaxLayer;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One vertical bar per chart entry, oldest on the left. The chart width is shared equally between
 * the entries, and a bar's height is its value over maxValue times the item height. The min and max
 * bars are drawn in the highlight colour, and their positions are handed to the overlay layer.
 */
public class SpeedsChartAdapter extends RecyclerView.Adapter<SpeedsChartAdapter.BarViewHolder> {

    /**
     * Never null, because setChartData substitutes an empty list for null. getItemCount and
     * getItemWidth can therefore use it directly.
     */
    private List<Chart> chart = new ArrayList<>();
    private ChartPeriod period = ChartPeriod.DAY;
    private int maxIndex;
    private int minIndex;
    private boolean useDownload = true;
    /**
     * The y-axis maximum, from SpeedsChartBackground.computeMaxHeight.
     */
    private int maxValue;
    /**
     * Null until setChartData, and updateOverlay skips it while null.
     */
    private SpeedsChartMinMaxLayer overlayLayer;
    private SpeedTestState speedTestState = SpeedTestState.INACTIVE;
    private int chartWidth;
    private int itemHeight;

    public SpeedsChartAdapter() {
    }

    public void setChartSize(int chartWidth, int itemHeight) {
        this.chartWidth = chartWidth;
        this.itemHeight = itemHeight;
        // The item width depends on chartWidth and the entry count, so the overlay is refreshed
        // here as well as in setChartData.
        updateOverlay();
        notifyDataSetChanged();
    }

    public void setChartData(List<Chart> chart, ChartPeriod period, int maxIndex, int minIndex, boolean useDownload,
                             int maxValue, SpeedsChartMinMaxLayer overlayLayer, SpeedTestState speedTestState) {
        this.chart = chart != null ? chart : new ArrayList<Chart>();
        this.period = period;
        this.maxIndex = maxIndex;
        this.minIndex = minIndex;
        this.useDownload = useDownload;
        this.maxValue = maxValue;
        this.overlayLayer = overlayLayer;
        this.speedTestState = speedTestState;
        updateOverlay();
        notifyDataSetChanged();
    }

    /**
     * Every bar is bound again, so the newest bar shows the new phase.
     */
    public void setSpeedTestPhase(SpeedTestState speedTestState) {
        this.speedTestState = speedTestState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chart.size();
    }

    @Override
    public BarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FrameLayout item = new FrameLayout(context);
        // These zero sizes are placeholders. onBindViewHolder sets the real size on every bind,
        // because a recycled view keeps its last size.
        item.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        View bar = new View(context);
        item.addView(bar, new FrameLayout.LayoutParams(0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return new BarViewHolder(item, bar);
    }

    @Override
    public void onBindViewHolder(BarViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        int itemWidth = getItemWidth();

        ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
        itemParams.width = itemWidth;
        // A negative height would be read as a LayoutParams constant such as MATCH_PARENT, so it
        // is clamped to 0.
        itemParams.height = Math.max(itemHeight, 0);
        holder.itemView.setLayoutParams(itemParams);

        ViewGroup.LayoutParams barParams = holder.bar.getLayoutParams();
        // The bar takes half the slot and is at least 1 pixel wide. With chartWidth 300 and 10
        // entries, the slot is 30 and the bar is 15.
        barParams.width = Math.max(itemWidth / 2, 1);
        barParams.height = barHeight(SpeedsChartUtils.getValue(useDownload, chart, position));
        holder.bar.setLayoutParams(barParams);

        // When min and max share a position, that single bar is highlighted.
        boolean highlighted = position == maxIndex || position == minIndex;
        holder.bar.setBackgroundColor(ContextCompat.getColor(context,
                highlighted ? R.color.colorCornflowerBlue : R.color.colorPeriwinkle));

        // The newest bar of the day is the one a running test replaces, so it is dimmed meanwhile.
        boolean pending = period == ChartPeriod.DAY && speedTestState == SpeedTestState.ACTIVE
                && position == chart.size() - 1;
        holder.bar.setAlpha(pending ? 0.4f : 1f);
    }

    private int getItemWidth() {
        // Integer division can leave up to size - 1 pixels unused on the right. For example, 305
        // pixels over 10 entries gives 30 each, 300 in all.
        return chart.isEmpty() ? 0 : chartWidth / chart.size();
    }

    private int barHeight(float value) {
        // A zero scale or zero height gives flat bars instead of dividing by zero.
        if (maxValue <= 0 || itemHeight <= 0) {
            return 0;
        }
        // With maxValue 100, itemHeight 200 and value 60, this gives round(0.6 * 200) = 120.
        // Values above maxValue fill the full height.
        return Math.round(Math.min(value / maxValue, 1f) * itemHeight);
    }

    private void updateOverlay() {
        if (overlayLayer != null) {
            // Sends the same width, height and maximum that binding uses, so the overlay's labels
            // and line line up with the bars.
            overlayLayer.setChartGeometry(getItemWidth(), itemHeight, maxValue, minIndex, maxIndex);
        }
    }

    static class BarViewHolder extends RecyclerView.ViewHolder {
        /**
         * The coloured bar inside itemView, kept here so binding need not look it up.
         */
        final View bar;

        BarViewHolder(View itemView, View bar) {
            super(itemView);
            this.bar = bar;
        }
    }
}
