/*
 * Draws one unfilled arc with a blue stroke paint inside a square fitted to the view. setArcAngles
 * stores the offset and sweep and triggers a redraw, onSizeChanged recomputes the square bounds on
 * resize, and onDraw renders from those two pieces of state.
 */
package com.zenlafen.onBoarding.view.speedschart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenlafen.onBoarding.view.PaintFactory;

public class ArcView extends View {

    Paint strokePaint;

    float startOffset = 0;
    float sweepAngle = 0;

    RectF arcBounds = new RectF();

    public ArcView(Context context) {
        super(context);
        initPaint();
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        Context context = getContext();
        Resources resources = getResources();

        strokePaint = PaintFactory.createBlueStrokePaint(context);
    }

    /**
     * Both angles are in degrees, and the offset is measured from the top of the circle.
     */
    public void setArcAngles(float arcOffset, float arcAngle) {
        startOffset = arcOffset;
        sweepAngle = arcAngle;

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float paddingX = getPaddingLeft() + getPaddingRight();
        float paddingY = getPaddingTop() + getPaddingBottom();
        float strokeWidth = strokePaint.getStrokeWidth();

        // Side of the square is the smaller free dimension after padding and stroke; for example,
        // 200x150 with no padding and a 4px stroke gives min(196, 146) = 146, so the bounds become
        // (4, 4, 146, 146).
        float edgeLength = Math.min(w - paddingX - strokeWidth, h - paddingY - strokeWidth);

        arcBounds = new RectF(strokeWidth, strokeWidth, edgeLength, edgeLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Android measures arc angles clockwise from three o'clock, so adding 270 starts the arc
        // at twelve o'clock; useCenter false draws only the curve, not a wedge.
        canvas.drawArc(arcBounds, 270 + startOffset, sweepAngle, false, strokePaint);
    }
}
