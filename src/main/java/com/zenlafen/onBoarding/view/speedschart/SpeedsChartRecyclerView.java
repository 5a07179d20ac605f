/*
 * Hosts the speeds chart bars in a RecyclerView that lays items out in a fixed horizontal row the
 * user cannot scroll. The view takes exactly the size its parent offers. On each resize it passes
 * its width and a reduced item height to SpeedsChartAdapter, and setChartData and appendResult
 * forward chart data and speed test state to that same adapter.
 */
package com.zenlafen.onBoarding.view.speedschart;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zenlafen.onBoarding.activity.ispSpeedTest.SpeedTestPagerAdapter.SpeedTestState;
import com.zenlafen.onBoarding.network.response.Chart;
import com.zenlafen.onBoarding.view.SpeedsChartMinMaxLayer;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class SpeedsChartRecyclerView extends RecyclerView {
    private static final String TAG = SpeedsChartRecyclerView.class.getName();

    private final SpeedsChartAdapter adapter = new SpeedsChartAdapter();

    public SpeedsChartRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SpeedsChartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpeedsChartRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        // Overriding canScrollHorizontally to return false keeps the horizontal layout while
        // blocking horizontal scrolling.
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        setLayoutManager(layout);
        setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();

        // Uses the spec sizes whatever their mode, so the items never influence the measured size.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Resources resources = getResources();
        // Item height is the view height minus the four_grid and content_padding_double
        // dimensions.
        int itemHeight = h - resources.getDimensionPixelSize(R.dimen.four_grid) - resources.getDimensionPixelSize(R.dimen.content_padding_double);

        adapter.setChartSize(w, itemHeight);
    }

    // SpeedsChart passes the min index before the max index, while these parameters were named the
    // other way round, so the adapter got the two indices swapped; the names now follow the values.
    public void setChartData(List<Chart> chart, ChartPeriod period, int minIndexDownload, int maxIndexDownload, boolean useDownload, int daysAgo, SpeedsChartMinMaxLayer overlayLayer, SpeedTestState speedTestState) {
        adapter.setChartData(chart, period, maxIndexDownload, minIndexDownload, useDownload, daysAgo, overlayLayer, speedTestState);
    }

    public void appendResult(SpeedTestState speedTestState) {
        // Updates the adapter's phase first, then reports items inserted from position 0 covering
        // all but one of the adapter's items.
        adapter.setSpeedTestPhase(speedTestState);
        adapter.notifyItemRangeInserted(0, adapter.getItemCount() - 1);
    }
}
