/*
 * Lays out a chart background, a RecyclerView of bars and a min/max overlay, all inflated from one
 * layout, at half the view's width. setChartData feeds all three from one DashboardResponse for a
 * period and a direction. The background's computeMaxHeight runs first, and its return value is
 * passed on to the recycler. The speed test state reaches the recycler and overlay only for the
 * DAY period. setSpeedTestState forwards a state straight to the recycler.
 */
package com.zenlafen.onBoarding.activity.ispSpeedTest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlafen.onBoarding.network.response.Chart;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.network.response.PeriodChart;
import com.zenlafen.onBoarding.pubnub.model.DashboardObject;
import com.zenlafen.onBoarding.view.SpeedsChartMinMaxLayer;
import com.zenlafen.onBoarding.view.speedschart.ChartPeriod;
import com.zenlafen.onBoarding.view.speedschart.SpeedsChartBackground;
import com.zenlafen.onBoarding.view.speedschart.SpeedsChartRecyclerView;
import com.zenlafen.onBoarding.view.speedschart.SpeedsChartUtils;
import com.zenlafen.plume.kappa.R;

public class SpeedsChart extends FrameLayout {
    private static final String TAG = "com.zenlafen.onBoarding.activity.ispSpeedTest.SpeedsChart";

    private SpeedsChartBackground background;
    private SpeedsChartRecyclerView recyclerView;
    private SpeedsChartMinMaxLayer minMaxLayer;

    public SpeedsChart(Context context) {
        super(context);
        initViews();
    }

    public SpeedsChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SpeedsChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.speeds_chart, this, true);
        background = findViewById(R.id.SpeedsChartBackground);
        recyclerView = findViewById(R.id.SpeedsChartRecyclerView);
        minMaxLayer = findViewById(R.id.View_minMax);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height defaults to half the width, so 1080 gives 540. An EXACTLY spec replaces it,
        // AT_MOST caps it and UNSPECIFIED keeps it.
        int height = (int) (width / 2f);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if(heightMode == MeasureSpec.EXACTLY) height = heightSize;
        else if(heightMode == MeasureSpec.AT_MOST) height = Math.min(height, heightSize);

        // Children get AT_MOST specs, so each may be smaller than the chart; GONE children are not
        // measured.
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for(int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if(child.getVisibility() != View.GONE) measureChild(child, widthSpec, heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    public void setChartData(DashboardResponse response, ChartPeriod period, boolean isDownloadSpeedChart,
                             SpeedTestPagerAdapter.SpeedTestState speedTestState, Chart result) {
        // Called before setData; the int it returns is passed to the recycler as stackBundleType.
        int stackBundleType = background.computeMaxHeight(period, response, isDownloadSpeedChart);
        SpeedTestPagerAdapter.SpeedTestState speedTest =
                (period == ChartPeriod.DAY ? speedTestState : SpeedTestPagerAdapter.SpeedTestState.INACTIVE);
        background.setData(response, period, isDownloadSpeedChart);
        // The SpeedsChartUtils index values are cast to int before being passed to the recycler.
        int minIndex = (int) SpeedsChartUtils.getMinIndex(response, period, isDownloadSpeedChart);
        int maxIndex = (int) SpeedsChartUtils.getMaxIndex(response, period, isDownloadSpeedChart);
        PeriodChart periodChart = SpeedsChartUtils.getPeriodChart(period, response);

        // Lets the pool for view type 0 hold as many views as there are chart points.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, periodChart.chart.size());

        recyclerView.setChartData(periodChart.chart, period, minIndex, maxIndex, isDownloadSpeedChart, stackBundleType,
                minMaxLayer, speedTest);

        float minSpeedValue = SpeedsChartUtils.getMinValue(response, period, isDownloadSpeedChart);
        float maxSpeedValue = SpeedsChartUtils.getMaxValue(response, period, isDownloadSpeedChart);
        // Receives the raw state rather than the DAY-filtered one; selectSpeedValue checks the
        // period itself.
        float centerLineValue = selectSpeedValue(period, speedTestState, isDownloadSpeedChart, result);

        minMaxLayer.setValues(minSpeedValue, maxSpeedValue, speedTest, centerLineValue);
    }

    private float selectSpeedValue(ChartPeriod period, SpeedTestPagerAdapter.SpeedTestState speedTestState,
                                   boolean isDownload, Chart result) {
        // A center line is drawn only for DAY, COMPLETED and a successful result, and 0 means no
        // line. The short circuit reads result only when the first two checks pass, so result may
        // be null in the other cases. A successful download of 95 gives 95.
        boolean displayCenterLine = (period == ChartPeriod.DAY
                && speedTestState == SpeedTestPagerAdapter.SpeedTestState.COMPLETED
                && result.status == DashboardObject.Status.SUCCESS);
        return displayCenterLine ? (isDownload ? result.download : result.upload) : 0;
    }

    public void setSpeedTestState(SpeedTestPagerAdapter.SpeedTestState speedTestState) {
        // Passes the state to the recycler without rebinding data or updating the min/max layer.
        recyclerView.appendResult(speedTestState);
    }

}
