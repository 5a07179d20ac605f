/*
 * Paints the static backdrop under a speeds chart: a horizontal baseline and x-axis labels with
 * small ticks, laid out differently for DAY, WEEK and MONTH. setData stores the period, fetches
 * labels from SpeedsChartUtils and invalidates. onSizeChanged derives chart width and baseline
 * from the view size, and onDraw reads that shared state. computeMaxHeight separately turns the
 * period's largest value into a padded y-axis maximum for callers.
 */
package com.zenlafen.onBoarding.view.speedschart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.network.response.PeriodChart;
import com.zenlafen.onBoarding.view.PaintFactory;
import com.zenlafen.plume.kappa.R;

public class SpeedsChartBackground extends View {
    private Paint gridPaint;
    private Paint tickPaint;
    private TextPaint todayLabelPaint;
    private TextPaint weekLabelPaint;
    private TextPaint monthLabelPaint;
    private TextPaint firstLabelPaint;
    private TextPaint secondLabelPaint;
    private TextPaint lastLabelPaint;
    private TextPaint activeLabelPaint;
    /**
     * Placeholder weekday labels shown until setData supplies the period's real labels.
     */
    String[] labels = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Today"};
    private float gridSpacing;
    private int computedMaxHeight;
    private float baselineY;
    private float chartWidth;
    private float labelPadding;
    private float labelHalfHeight;
    private float dpUnit;
    private ChartPeriod period = ChartPeriod.DAY;
    private float scaleY;

    private boolean useDownload = true;
    /**
     * Fallback maximum used by computeMaxHeight when the period has no positive value.
     */
    private int defaultHeight = 163;

    public SpeedsChartBackground(Context context) {
        super(context);
        initPaints();
    }

    public SpeedsChartBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SpeedsChartBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        Context context = getContext();
        Resources resources = context.getResources();
        gridPaint = PaintFactory.createBlueStrokePaint(context);
        activeLabelPaint = PaintFactory.createGreySmallTextPaint(context);
        firstLabelPaint = PaintFactory.createGreyCaptionPaint(context);
        secondLabelPaint = PaintFactory.createPurpleCaptionPaint(context);
        weekLabelPaint = PaintFactory.createGreySmallTextPaint(context);
        todayLabelPaint = PaintFactory.createPurpleSmallTextPaint(context);
        monthLabelPaint = PaintFactory.createCenteredCaptionPaint(context);
        lastLabelPaint = PaintFactory.createRightCaptionPaint(context);

        tickPaint = PaintFactory.createGreyStrokePaint(context);
        gridSpacing = resources.getDimension(R.dimen.four_grid);
        // Integer division before widening, so an odd 25px label height gives 12.
        labelHalfHeight = resources.getDimensionPixelSize(R.dimen.chart_unit_label_height) / 2;
        labelPadding = resources.getDimensionPixelSize(R.dimen.content_padding_triple);
        dpUnit = resources.getDimension(R.dimen.one_dp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float paddingX = getPaddingLeft() + getPaddingRight();
        float paddingY = getPaddingTop() + getPaddingBottom();
        float strokeWidth = gridPaint.getStrokeWidth();

        chartWidth = w - paddingX;
        // Baseline sits at the bottom of the padded area, pushed down half a stroke width; the
        // line actually drawn is raised by labelPadding to leave room for the labels.
        baselineY = h - paddingY + strokeWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawGrid(canvas);

        drawBaseline(canvas);

        drawLabels(canvas);
    }

    private void drawLabels(Canvas canvas) {
        // Labels start half a label height below the drawn baseline (baselineY - labelPadding),
        // and ticks run 5 dp downward from one dp below it.
        float y = baselineY - (labelPadding - labelHalfHeight);
        float tickStart = baselineY - labelPadding + dpUnit;
        float tickEnd = tickStart + dpUnit * 5;

        // DAY reads only labels[0] and labels[1]: the first at the left edge, the second ending at
        // the chart's right edge.
        if (period == ChartPeriod.DAY) {
            canvas.save();
            StaticLayout firstLabel = new StaticLayout(labels[0], firstLabelPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.translate(0, y);
            firstLabel.draw(canvas);
            canvas.restore();

            canvas.save();
            float secondTextWidth = secondLabelPaint.measureText(labels[1]);
            StaticLayout secondLabel = new StaticLayout(labels[1], secondLabelPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // Shifting left by the text's own width right-aligns it; for example, a 60px label on
            // a 400px chart starts at x = 340.
            canvas.translate(chartWidth - secondTextWidth, y);
            secondLabel.draw(canvas);
            canvas.restore();

        } else if (period == ChartPeriod.WEEK) {
            // Week labels start two grid spacings in and share the remaining width equally; for
            // example, width 700 and spacing 8 give x = 16 and a step of 684 / 7 ≈ 97.7.
            float x = gridSpacing + gridSpacing;
            float intervalX = (chartWidth - x) / labels.length;

            // activeLabelPaint is a field, so the paint chosen here persists and is what setData
            // later measures with; the final label switches to the today paint.
            activeLabelPaint = weekLabelPaint;
            for (int i = 0; i < labels.length; i++) {
                String label = labels[i];

                if (i == labels.length - 1) {
                    activeLabelPaint = todayLabelPaint;
                }
                canvas.save();
                StaticLayout staticLayout = new StaticLayout(label, activeLabelPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                canvas.translate(x, y);
                staticLayout.draw(canvas);
                canvas.restore();

                float measurement = activeLabelPaint.measureText(label);
                // The tick is centred under the label using the width measured with the same paint
                // that drew it.
                canvas.drawLine(x + measurement / 2, tickStart, x + measurement / 2, tickEnd, tickPaint);

                x += intervalX;
            }
        } else {
            activeLabelPaint = monthLabelPaint;
            // Month layout offsets the first label by half its width minus two grid spacings, and
            // divides the remaining width by one fewer than the label count so the last label
            // starts at chartWidth.
            float x = activeLabelPaint.measureText(labels[0]) / 2 - gridSpacing * 2;
            float intervalX = (chartWidth - x) / (labels.length - 1);

            for (int i = 0; i < labels.length; i++) {
                String label = labels[i];
                if (i == labels.length - 1) {
                    activeLabelPaint = lastLabelPaint;
                }

                canvas.save();
                StaticLayout staticLayout = new StaticLayout(label, activeLabelPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                canvas.translate(x, y);
                staticLayout.draw(canvas);
                canvas.restore();

                canvas.drawLine(x, tickStart, x, tickEnd, tickPaint);

                x += intervalX;
            }
        }
    }


    private void drawBaseline(Canvas canvas) {
        canvas.drawLine(0, baselineY - labelPadding, chartWidth, baselineY - labelPadding, gridPaint);
    }

    private void drawGrid(Canvas canvas) {
    }

    /**
     * Returns the y-axis maximum for the chosen period and direction, and also stores useDownload
     * and computedMaxHeight, which keeps the unpadded value.
     */
    public int computeMaxHeight(ChartPeriod period, DashboardResponse response, boolean useDownload) {
        this.useDownload = useDownload;
        PeriodChart periodChart;
        if (period == ChartPeriod.DAY) {
            periodChart = response.day;
        } else if (period == ChartPeriod.WEEK) {
            periodChart = response.week;
        } else {
            periodChart = response.month;
        }

        int maxValue = SpeedsChartUtils.getMaxValue(periodChart, this.useDownload);
        // With no positive entries the fallback 163 is used; padded as below, that becomes 211, or
        // 422 for upload.
        if (maxValue == 0) maxValue = defaultHeight;
        computedMaxHeight = maxValue;

        if (maxValue < 280) {
            // Values under 280 get 30% headroom, truncated to int by the compound assignment: 200
            // becomes 260, and upload doubles it to 520. Values of 280 or more are returned
            // unchanged.
            maxValue += maxValue * 0.3;
            if (!useDownload) maxValue = maxValue * 2;
        }

        return maxValue;
    }

    /**
     * Sets the period and labels that drawLabels reads, then invalidates so the next draw uses
     * them; for DAY the response's day chart must be non-empty, since getLabels reads its first
     * and last entries.
     */
    public void setData(DashboardResponse response, ChartPeriod period, boolean useDownload) {
        this.period = period;
        this.useDownload = useDownload;
        this.labels = SpeedsChartUtils.getLabels(period, response, getContext());

        // Scale y should be the width of the x axis label
        scaleY = SpeedsChartUtils.maxTextWidth(labels, activeLabelPaint);
        invalidate();
    }
}
