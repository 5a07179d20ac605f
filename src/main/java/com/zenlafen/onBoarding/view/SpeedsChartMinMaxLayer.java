/*
 * Draws over the speeds chart: value labels above the lowest and highest bars, and a horizontal
 * line at a given speed. It takes two separate inputs, the values from setValues and the bar
 * geometry from setChartGeometry, and each call triggers a redraw. onDraw maps a speed to a y
 * position on the bars' own scale, value over the chart maximum times the item height, capped at
 * the top.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlafen.onBoarding.activity.ispSpeedTest.SpeedTestPagerAdapter.SpeedTestState;
import com.zenlafen.plume.kappa.R;

/**
 * Drawn over the speeds chart bars: the min and max speeds as labels above their bars, and a
 * horizontal line at the newest result's speed when one is given. The bar geometry comes from the
 * chart's adapter, the values from setValues.
 */
public class SpeedsChartMinMaxLayer extends View {

    private TextPaint labelPaint;
    private Paint linePaint;
    /**
     * The gap between a bar's top and its label, four times the one_dp dimension.
     */
    private float labelPadding;

    private float minValue;
    private float maxValue;
    private float centerLineValue;
    /**
     * Starts as INACTIVE so labels can show before the first setValues call.
     */
    private SpeedTestState speedTestState = SpeedTestState.INACTIVE;

    /**
     * These five fields come from the adapter. minIndex and maxIndex are bar positions counted
     * from the left.
     */
    private int itemWidth;
    private int itemHeight;
    private int chartMaxValue;
    private int minIndex;
    private int maxIndex;

    public SpeedsChartMinMaxLayer(Context context) {
        super(context);
        initPaints();
    }

    public SpeedsChartMinMaxLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SpeedsChartMinMaxLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        labelPaint = PaintFactory.createCenteredCaptionPaint(getContext());
        linePaint = PaintFactory.createBlueStrokePaint(getContext());
        labelPadding = getResources().getDimension(R.dimen.one_dp) * 4;
    }

    /**
     * centerLineValue 0 means no line. The labels are hidden while a test runs.
     */
    public void setValues(float minValue, float maxValue, SpeedTestState speedTestState, float centerLineValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.speedTestState = speedTestState;
        this.centerLineValue = centerLineValue;
        invalidate();
    }

    public void setChartGeometry(int itemWidth, int itemHeight, int chartMaxValue, int minIndex, int maxIndex) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.chartMaxValue = chartMaxValue;
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until the adapter has sized the chart, one of these is zero and nothing is drawn. This
        // check also keeps valueY from dividing by zero.
        if (itemWidth <= 0 || itemHeight <= 0 || chartMaxValue <= 0) {
            return;
        }

        // The labels need a positive maximum, so a chart of all zeros shows none.
        if (speedTestState != SpeedTestState.ACTIVE && maxValue > 0) {
            drawLabel(canvas, maxIndex, maxValue);
            // When the min and max fall on the same bar, as with a single entry, one label is
            // drawn instead of two overlapping ones.
            if (minIndex != maxIndex) {
                drawLabel(canvas, minIndex, minValue);
            }
        }

        if (centerLineValue > 0) {
            float y = valueY(centerLineValue);
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
    }

    private void drawLabel(Canvas canvas, int index, float value) {
        String label = getResources().getString(R.string.x_mbps, value);
        // This is the centre of the bar's slot: with itemWidth 40, index 2 gives x = 80 + 20 =
        // 100.
        float x = index * itemWidth + itemWidth / 2f;
        // The baseline sits labelPadding above the bar's top, but never above the text size. A bar
        // that reaches the top therefore keeps its label inside the view.
        float y = Math.max(valueY(value) - labelPadding, labelPaint.getTextSize());
        canvas.drawText(label, x, y, labelPaint);
    }

    private float valueY(float value) {
        // With itemHeight 200, chartMaxValue 100 and value 25, this gives 200 - 0.25 * 200 = 150.
        // A value above the maximum is clamped to 0, the top edge.
        return itemHeight - Math.min(value / chartMaxValue, 1f) * itemHeight;
    }
}
