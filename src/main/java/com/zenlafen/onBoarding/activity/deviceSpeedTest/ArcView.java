/*
 * Draws a speed-test gauge: a 270-degree dial running clockwise from 135° (lower left) over the
 * top to 45° (lower right), with ticks, scale labels, an optional outer glow and a gradient ring
 * that animates towards a target value. The drawing is split across two view-sized bitmaps. The
 * overlay holds the ticks and, while the active flag is set, the labels and glow; it is redrawn
 * only when updateLayout and rebuildBitmaps run from onLayout, start, stop or setScaleValues. The
 * arc bitmap is cleared and refilled on every onDraw. Callers set a target with setEndValue and
 * then call animateToValue, or setAnimDuration, which calls it; each animation frame writes
 * currentValue and invalidates the view.
 */
package com.zenlafen.onBoarding.activity.deviceSpeedTest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zenlafen.plume.prefs.DensityUtil;

public class ArcView extends View {
    private Paint arcPaint;

    private int centerX;
    private int centerY;
    private float radius;

    private Paint tickPaint;
    /**
     * Angles are in radians with 0 at three o'clock and clockwise positive (screen y points down),
     * so 3π/4 to 9π/4 is a 270° span; only the ticks and tickStep use this pair.
     */
    private double startAngle = Math.PI * 3.0 / 4.0;
    private double endAngle = Math.PI * 9.0 / 4.0;
    private int tickPadding;
    /**
     * Placeholder until updateLayout derives the real step from the radius; a step this large
     * yields a single tick at startAngle.
     */
    private double tickStep = 100;
    /**
     * Ticks run from 80% of the radius to the rim, and drawProgressArc reuses the ratio as the
     * ring's inner edge.
     */
    private double tickLengthRatio = 0.8;

    private int startColor = 0xFF5179E2;
    private int endColor = 0xFF17E3AE;

    private Paint clearPaint;

    /**
     * Segment i maps scaleValues[i]..scaleValues[i+1] onto gradientAngles[i]..gradientAngles[i+1],
     * so the three value ranges get 135°, 90° and 45° of sweep; with the default scale, 0 to 50
     * fills 135°.
     */
    private double[] gradientAngles = {
            Math.PI * 3.0 / 4.0, Math.PI * 3.0 / 2.0,
            Math.PI * 2.0 /1.0, Math.PI * 9.0 / 4.0
    };
    /**
     * Anchor angles on the rim for the four labels, indexed like scaleValues; each label is then
     * offset from its anchor point.
     */
    private double[] labelAngles = {
            2.466150233067988, Math.PI * 3.0 / 2.0,
            Math.PI * 1.98 / 1.0, 6.927211801165494
    };
    /**
     * The clamps treat index 0 as the lowest value and index 3 as the highest, and the segment
     * lookup in drawProgressArc needs the four values in ascending order.
     */
    private float[] scaleValues = {
            0, 50, 100, 150
    };
    private float stepScale = 2.0f;
    /**
     * Value the ring shows, and the starting point of the next animation.
     */
    private float currentValue = 150;
    /**
     * Stays false until animateToValue runs, so no ring is drawn before the first call.
     */
    private boolean animating = false;
    private boolean downloadArc;
    private Paint textPaint;
    private ValueAnimator animator;
    private int animDuration = 2000;
    private int glowSize;
    private Paint glowPaint;
    private int labelMargin;
    /**
     * Redrawn on every frame; overlayBitmap below is cached and redrawn only when the layout or
     * scale changes.
     */
    private Bitmap arcBitmap;
    private Bitmap overlayBitmap;
    private boolean active = false;
    private float endValue;

    public ArcView(Context c) {
        super(c);
        initPaints();
    }


    public ArcView(Context c, AttributeSet attrs) {
        super(c, attrs);
        initPaints();
    }

    public ArcView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        //initialize arc paint
        arcPaint = new Paint();
        arcPaint.setColor(Color.RED);
        arcPaint.setDither(true);
        arcPaint.setAntiAlias(true);

        // arcPaint must already exist because this call sets its shader; the centre is still (0,0)
        // here, so updateLayout rebuilds both gradients later.
        setGradientColors(this.startColor, this.endColor);
        //initialize tick paint
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(dpToPx(1.7f, getContext()));
        tickPaint.setColor(0x1A000000);
        tickPaint.setAntiAlias(true);

        //initialize inner paint
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR makes every pixel this paint covers fully transparent in the target bitmap, which
        // cuts the inner disc out of filled wedges to leave rings.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);

        //initialize text paint
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dpToPx(14, getContext()));
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelMargin = (int) dpToPx(12, getContext());
        glowSize = (int) dpToPx(2, getContext());

        //initialize glow paint
        glowPaint = new Paint();
        glowPaint.setShader(new SweepGradient(centerX, centerY, new int[] {
                Color.TRANSPARENT,
                0x06000000,
                0x20000000,
                Color.TRANSPARENT,
                Color.TRANSPARENT
        }, new float[] {0f, 1f / 6f, 2f / 6f, 3f / 6f, 6f / 6f}));
        glowPaint.setDither(true);
        glowPaint.setAntiAlias(true);

        tickPadding = (int) dpToPx(10, getContext());
    }

    /**
     * Only switches the label layout and glow for the next overlay rebuild. Text is shrunk only
     * for false, so a later call with true keeps 10dp, and a setTextSize call made after this one
     * wins.
     */
    public void setDownloadArc(boolean isDownload) {
        downloadArc = isDownload;
        if(!downloadArc) {
            textPaint.setTextSize(dpToPx(10, getContext()));
        }
    }

    /**
     * Does not invalidate or animate; the value shows on the next draw and becomes the start of
     * the next animation.
     */
    public void setValue(float value) {
        this.currentValue = value;
    }

    /**
     * Starts an animation immediately towards whatever endValue is currently set.
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
        animateToValue();
    }

    public void setEndValue(float endValue) {
        // While the gauge is animating, `endValue` is not updated.
        if (!(animator == null || !animator.isRunning())) return;
        // Clamped only from above; a value below scaleValues[0] is kept and clamped at draw time
        // by drawProgress.
        this.endValue = endValue > scaleValues[3] ? scaleValues[3] : endValue;
    }

    /**
     * active decides whether labels and glow are drawn, and the overlay is cached, so it must be
     * rebuilt for the change to show.
     */
    public void start() {
        active = true;
        updateLayout();
        rebuildBitmaps();
        invalidate();
    }

    public void stop() {
        active = false;
        updateLayout();
        rebuildBitmaps();
        invalidate();
    }

    public void animateToValue() {
        animating = true;
        // animating is already set before this early return, so the ring is still drawn at the
        // current value.
        if (currentValue == endValue) {
            return;
        }

        // Cancelling stops the old update listener from also writing currentValue.
        if (animator != null) animator.cancel();
        animator = new ValueAnimator();
        animator = ValueAnimator.ofFloat(currentValue, endValue);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (float) animator.getAnimatedValue();
                invalidate();
            }
        });

        animator.start();
    }

    public void setTypeface(Typeface tf) {
        textPaint.setTypeface(tf);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setClearColor(int color) {
        this.clearPaint.setColor(color);
    }

    /**
     * Label widths feed computeSize, so the centre, radius and overlay have to be recomputed after
     * the labels change.
     */
    public void setScaleValues(float max, float arc, float mid, float min) {
        scaleValues[0] = max;
        scaleValues[1] = arc;
        scaleValues[2] = mid;
        scaleValues[3] = min;

        updateLayout();
        rebuildBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // rebuildBitmaps leaves the bitmap recycled when the view has no size, so drawing is
        // skipped until a usable layout arrives.
        if (arcBitmap == null || arcBitmap.isRecycled()) return;

        // Clear arc
        Canvas arcCanvas = new Canvas(arcBitmap);
        // Without this clear, a longer sweep from an earlier frame would remain visible behind a
        // shorter one.
        arcCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Draw progress
        if (animating) drawProgress(arcCanvas);

        // Draw bitmaps
        canvas.drawBitmap(arcBitmap, 0, 0, null);
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null);
    }


    private void drawGlow(Canvas c) {
        c.save(Canvas.MATRIX_SAVE_FLAG);
        // Rotating by 135° lets a sweep from 0 to 270 cover the dial's span; the glow's sweep
        // gradient turns with the canvas.
        c.rotate(135, centerX, centerY);

        c.drawArc(new RectF(
                centerX - radius - glowSize * 3,
                centerY - radius - glowSize * 3,
                centerX + radius + glowSize * 3,
                centerY + radius + glowSize * 3
        ),0, 270, true, glowPaint);

        c.restore();

        // Clearing inside radius + 2·glowSize leaves a glow band one glowSize wide; with glowSize
        // 6px it runs from radius+12 to radius+18.
        c.drawCircle(centerX, centerY, radius + glowSize * 2, clearPaint);
    }

    private void drawScaleLabels(Canvas c) {
        drawStartLabel(c);
        drawSecondLabel(c);
        if(downloadArc) {
            drawMiddleLabel(c);
        }
        drawEndLabel(c);
    }

    /**
     * Text is centre-aligned, so x is the text's midpoint and y its baseline; ascent() is
     * negative, so subtracting it moves the baseline down by the text's height.
     */
    private void drawEndLabel(Canvas c) {
        Rect bounds = new Rect();
        String label = formatValue(scaleValues[3]);
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        float x = (float) (centerX + Math.cos(labelAngles[3]) * radius);
        float y = (float) (centerY + Math.sin(labelAngles[3]) * radius);
        if(downloadArc) {
            y = y - textPaint.ascent();
            // Moves the label right so its left edge sits labelMargin past the anchor.
            x = x + (bounds.width() / 2) + labelMargin;
        } else {
            y = y + textPaint.ascent();
            x = x - bounds.width() - labelMargin;
        }
        c.drawText(label, x, y, textPaint);
    }

    private void drawMiddleLabel(Canvas c) {
        Rect bounds = new Rect();
        String label = formatValue(scaleValues[2]);
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        float x = (float) (centerX + Math.cos(labelAngles[2]) * radius);
        // Subtracting half the negative ascent lowers the baseline so the text is roughly centred
        // vertically on the anchor.
        float y = (float) (centerY + Math.sin(labelAngles[2]) * radius) - (textPaint.ascent() / 2);
        x = x + (bounds.width() / 2) + labelMargin;
        c.drawText(label, x, y, textPaint);
    }

    private void drawSecondLabel(Canvas c) {
        Rect bounds = new Rect();
        String label = formatValue(scaleValues[1]);
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        float x = (float) (centerX + Math.cos(labelAngles[1]) * radius);
        float y = (float) (centerY + Math.sin(labelAngles[1]) * radius);
        if(downloadArc) {
            // labelMargin/3 uses integer division: a margin of 36px lifts the baseline 24px plus
            // the descent above the dial's top.
            y = y - textPaint.descent() - ((labelMargin / 3) * 2);
        } else {
           y = (float) (y + textPaint.descent() + (labelMargin * 2.5));
        }
        c.drawText(label, x, y, textPaint);
    }

    private void drawStartLabel(Canvas c) {
        Rect bounds = new Rect();
        String label = formatValue(scaleValues[0]);
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        float x = (float) (centerX + Math.cos(labelAngles[0]) * radius);
        float y = (float) (centerY + Math.sin(labelAngles[0]) * radius);
        if(downloadArc) {
            x = x - (bounds.width() / 2) - labelMargin;
            y = y - (textPaint.ascent());
        } else {
            // In the non-download layout the label is pushed right, towards the inside of the
            // dial, instead of outside it.
            x = (float) (x + (bounds.width()  * 1.5)) + labelMargin;
            y = y + textPaint.ascent();
        }
        c.drawText(label, x, y, textPaint);
    }

    private void drawTick(Canvas c, double angle) {
        double x2 = (centerX + (Math.cos(angle) * radius));
        double y2 = (centerY + (Math.sin(angle) * radius));
        double x1 = (centerX + (Math.cos(angle) * radius) * tickLengthRatio);
        double y1 = (centerY + (Math.sin(angle) * radius) * tickLengthRatio);

        c.drawLine((float) x1, (float) y1, (float) x2, (float) y2, tickPaint);
    }

    private void drawTicks(Canvas c) {
        // A zero or negative step would never carry the loop below past endAngle.
        if (tickStep <= 0) {
            return;
        }

        // tickStep is derived so neighbouring ticks are about 3π ≈ 9.4px apart on the rim; with
        // radius 200, the step is about 0.047 rad and roughly 101 ticks are drawn.
        for (double angle = startAngle; angle <= endAngle; angle += tickStep) {
            drawTick(c, angle);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        ArcSize size = computeSize(widthSize, heightSize);

        int width  = Math.min(size.width, size.height);
        int height = Math.min(size.width, size.height);

        // Both sides are cut to the smaller of the two label-adjusted sizes while the label
        // allowances are kept. Example: a 400×300 spec giving a 278×224 size is measured as
        // 346×300. Only the spec sizes are used, not the modes.
        setMeasuredDimension(widthSize + width - size.width, heightSize + height - size.height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateLayout();
        rebuildBitmaps();
    }

    private void rebuildBitmaps() {
        // Clean an old bitmap
        if (arcBitmap != null) arcBitmap.recycle();

        int width = getWidth();
        if (width < 1) return;

        int height = getHeight();
        if (height < 1) return;

        // Create new bitmap
        arcBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);
        overlayBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);

        // Render layers
        renderArcLayers();
    }

    /**
     * The glow goes first because its clear circle would erase labels or ticks already drawn
     * inside radius + 2·glowSize. Ticks are drawn whether or not the view is active.
     */
    private void renderArcLayers() {
        Canvas overlayCanvas = new Canvas(overlayBitmap);

        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (active) {
            // render glow
            if (downloadArc) drawGlow(overlayCanvas);
            // render scale
            drawScaleLabels(overlayCanvas);

        }
        // render ticks
        drawTicks(overlayCanvas);
    }

    /**
     * Returns the space left for the dial once the first and last labels and a margin for each are
     * taken from the width, and one text line plus a margin from the height. As a side effect, it
     * shifts centerX left by labelMargin.
     */
    private ArcSize computeSize(int widthSize, int heightSize) {
        Rect bounds = new Rect();
        String label = formatValue(scaleValues[0]);
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        int leftWidth = widthSize;
        leftWidth -= bounds.width();
        leftWidth -= labelMargin;
        String label2 = formatValue(scaleValues[3]);
        textPaint.getTextBounds(label2, 0, label2.length(), bounds);
        leftWidth -= bounds.width();
        leftWidth -= labelMargin;

        int width = leftWidth;
        centerX -= labelMargin;

        String unit = formatValue(scaleValues[1]);
        textPaint.getTextBounds(unit, 0, unit.length(), bounds);
        int height = (int) (heightSize + textPaint.ascent()) - labelMargin;

        return new ArcSize(width, height);
    }

    private void updateLayout() {
        // Reset first because computeSize subtracts labelMargin from centerX on every call.
        centerX = centerY = 0;

        ArcSize size = computeSize(getWidth(), getHeight());
        int width = size.width;
        int height = size.height;

        // With width 400, margin 36 and a dial width of 278: centerX = -36 + 61 + 139 = 164.
        centerX += (getWidth() - width) / 2 + width / 2;
        // Equals getHeight() minus half the dial height; with height 300 and dial height 224,
        // centerY is 188, which puts the circle's bottom at the view's bottom.
        centerY += (getHeight() - height) + height / 2;
        if (!downloadArc) {
            centerY += DensityUtil.dpToPx(2);
        }
        // Integer division happens before the float conversion, so odd sizes lose half a pixel.
        radius = Math.min(width, height) / 2;

        tickStep = (endAngle - startAngle) / radius * stepScale;

        // A SweepGradient's center is fixed when it is created, so both gradients are rebuilt once
        // the center is known.
        setGradientColors(startColor, endColor);
        glowPaint.setShader(new SweepGradient(centerX, centerY, new int[] {
                Color.TRANSPARENT,
                0x06000000,
                0x20000000,
                Color.TRANSPARENT,
                Color.TRANSPARENT
        }, new float[] {0f, 1f / 6f, 2f / 6f, 3f / 6f, 6f / 6f}));
    }


    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // A sweep gradient starts at three o'clock. Because drawProgressArc rotates the canvas 45°
        // first, the colour seam lands at the dial's end point.
        arcPaint.setShader(new SweepGradient(centerX, centerY, startColor, endColor));
    }

    /**
     * Clamps to [scaleValues[0], scaleValues[3]], since setValue and the animation can leave
     * currentValue outside the scale.
     */
    private void drawProgress(Canvas c) {
        float progress = currentValue;
        if (progress > scaleValues[3]) progress = scaleValues[3];
        if (progress < scaleValues[0]) progress = scaleValues[0];

        drawProgressArc(c, progress);
    }

    private void drawProgressArc(Canvas c, float progress) {
        int arcStartDegree = 45;

        c.save(Canvas.MATRIX_SAVE_FLAG);
        // A 45° rotation plus a start angle of -270° puts the arc's start at 135°, the dial's
        // start.
        c.rotate(arcStartDegree, centerX, centerY);

        float left = centerX - radius;
        float top = centerY - radius;
        float right = centerX + radius;
        float bottom = centerY + radius;
        RectF frame = new RectF(left, top, right, bottom);

        int arcAngle = 0;
        // Example with the default scale and progress 75: segment 1, fraction 0.5, angle 3π/2 +
        // π/4 = 7π/4, minus 3π/4 gives π, so 180°. If no segment matches (the values are not
        // ascending), the sweep stays 0.
        for(int i = 0; i < scaleValues.length - 1; i++) {
            if(progress >= scaleValues[i] && progress <= scaleValues[i + 1]) {
                float range = scaleValues[i + 1] - scaleValues[i];
                float sub = progress - scaleValues[i];
                float fraction = sub / range;
                float angle = (float) Math.abs(gradientAngles[i + 1] - gradientAngles[i]);
                double startAngle = gradientAngles[i];
                double angleDiff = (startAngle) + (angle * fraction);
                double coerce = angleDiff - (Math.PI * 3.0 / 4.0);
                // If an empty segment with equal bounds matches first, 0/0 makes the angle NaN,
                // and the int cast turns it into 0.
                arcAngle = ((int)(coerce / Math.PI * 180));
                break;
            }
        }

        c.drawArc(frame, -270, arcAngle, true, arcPaint);

        c.restore();

        // Make a shape out of the arc
        c.drawCircle(centerX, centerY, (float) (radius * tickLengthRatio), clearPaint);
    }

    /**
     * returns max position of your scale
     */
    public float getMaxValue() {
        return scaleValues[3];
    }

    /**
     * returns the current value on the scale
     */
    public float getCurrentValue() {
        return currentValue;
    }

    public float getEndValue() {
        return endValue;
    }

    public static float dpToPx(float dp, Context context){
        // Scales by density against 160 dpi: 12dp on a 480 dpi screen is 36px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }


    private static String formatValue(float value) {
        // Whole values print without a decimal part: 50f becomes "50", while 12.5f stays "12.5".
        boolean isInt = (value % 1) == 0;
        return isInt ? String.valueOf((int) value) : String.valueOf(value);
    }

    /**
     * Holds the width and height computeSize has left for the dial after reserving room for the
     * labels.
     */
    class ArcSize {
        int width;
        int height;

        ArcSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
