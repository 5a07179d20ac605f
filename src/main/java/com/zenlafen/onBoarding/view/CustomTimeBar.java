package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.plume.AttributeHolder;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.event.TimeSetEvent;
import com.zenlafen.plume.prefs.DensityUtil;

/**
 * Horizontal schedule slider spanning startHour to endHour. Positions are pixels from the left of
 * the view, and the bar's visible right edge is drawn 32dp past the position of its end time.
 */
public class CustomTimeBar extends View {

    /**
     * Start and end hour for the daily schedule bar.
     * This value is used as a base for the slider width
     */
    private int startHour, endHour;
    /**
     * Paddings of the notches to the sides of the bar
     */
    private final int paddingHorizontal = (int) getResources().getDimension(R.dimen.padding_slider_bars_left_right);
    private final int paddingVertical = (int) getResources().getDimension(R.dimen.padding_slider_bars_top_bottom);
    /**
     * Width of enlarged frame for the user to touch for left and right values
     */
    private final int touchExtra = (int) getResources().getDimension(R.dimen.slider_adding_to_touch_surface);
    /**
     * Paint object which holds the color and style information about how to draw the geometries, text and bitmaps
     */
    private Paint notchPaint, secondaryTextPaint, forePaint, backPaint, strokePaint, fillPaint, textPaint, dotPaint;
    private float textSize, cornerRadius;
    private int barColor, strokeWidthPx, dotStartColor, dotStopColor, notchColor, notchUnfreezeColor, actionTextId;
    private RectF barRect, innerRect, textRect;
    /**
     * Applied to leftX/rightX only while drawing; the drag is committed into leftX/rightX on
     * ACTION_UP.
     */
    private float dragOffset = 0; // accumulate drag amount
    // Time Bar notion for leftX and rightX
    // Time Bar bottomY and topY values will be computed with the padding
    private float leftX = 0, topY = 0, rightX = 0, bottomY = 0;
    // Pixels per minute of the schedule
    private float pixelsPerMinute = 0;
    // Minimum width of the bar, 15 minutes in pixels
    private float snapStep = 0;
    // First x position of the finger when pressed
    private float dragStartRawX;
    /**
     * Stays -1 until the first onSizeChanged; setTimeRange uses it to defer positioning until the
     * width is known.
     */
    private int availableWidth = -1;
    private String startTime, endTime;
    private boolean frozen, customFreeze, isAllDay;
    private int combineSize;
    private int frozenBackStart;
    private int frozenBackEnd;
    private int unfrozenBackStart;
    private int unfrozenBackEnd;
    private int frozenForeStart;
    private int frozenForeEnd;
    private int unfrozenForeStart;
    private int unfrozenForeEnd;
    private int frozenTextColor;
    private int unfrozenTextColor;
    private int startMinutes;
    private int endMinutes;
    private boolean isDefaultStyle;

    // start dragging property
    private boolean draggingBar, draggingStart, draggingEnd;

    public CustomTimeBar(Context context) {
        this(context, null);
    }

    public CustomTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before initPaints, which reads the colors, sizes and isDefaultStyle set here.
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Input only 2 color points.
     * Positions should be relative to a scale from at least 0 to 1
     * @param colors
     * @param positions
     * @param stop
     * @return
     */
    public static int interpolateColors(int[] colors, float[] positions, float stop) {

        // Needs one position per color, in ascending order; an empty or mismatched array throws.
        if (colors.length == 0 || colors.length != positions.length) {
            throw new IllegalArgumentException();
        }
        if (colors.length == 1) {
            return colors[0];
        }

        // Stops outside the position range clamp to the first or last color.
        if (stop <= positions[0]) {
            return colors[0];
        } else if (stop >= positions[positions.length - 1]) {
            return colors[positions.length - 1];
        }

        // Finds the first segment whose end reaches stop and blends linearly within it. With
        // positions {0, 32} and stop 16 the ratio is 0.5.
        for (int i = 1; i < positions.length; i++) {

            if (stop <= positions[i]) {
                float currentPositionSize = (positions[i] - positions[i - 1]);
                float currentPositionStop = (stop - positions[i - 1]);
                float percent = currentPositionStop / currentPositionSize;

                return blendColors(colors[i - 1], colors[i], percent);
            }
        }
        throw new RuntimeException();
    }

    public static int blendColors(int color1, int color2, float ratio) {

        // Per-channel linear mix, floored. Blending 0 and 255 at ratio 0.5 gives 127.5, which
        // floors to 127.
        final float inverseRatio = 1f - ratio;
        float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
        float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);

        return Color.argb((int) Math.floor(a), (int) Math.floor(r), (int) Math.floor(g), (int) Math.floor(b));
    }

    /**
     * Create a formatted string representation from total minutes
     *
     * @param totalMinutes
     * @return Returns String formatted from total minutes
     */
    public static String formatTime(int totalMinutes) {

        // Round mins to less or equal multiple of 5
        totalMinutes -= totalMinutes % 5;

        // Example: 1834 becomes 1830 after rounding, so hours are 30 and minutes 30.
        String hours = String.valueOf(totalMinutes / 60);
        String mins = Integer.toString(totalMinutes % 60);
        // Minutes past one day wrap once, so 30:30 shows as "06:30". Values of two days or more
        // still show 24 or more.
        if (totalMinutes >= 1440) {
            hours = String.valueOf(totalMinutes / 60 - 24);
        }
        if (mins.length() == 1) {
            mins = "0" + mins;
        }

        if (hours.length() == 1) {
            hours = "0" + hours;
        }

        return hours + ":" + mins;
    }

    /**
     * Get information from xml attributes parameters
     **/
    private void readAttributes(Context context, AttributeSet attrs) {

        // Retrieve attributes from the custom style
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeHolder.PlumeStyleable.CustomTimeBar);

        barColor = a.getColor(4,
                ContextCompat.getColor(context, R.color.default_time_bar_color));
        textSize = a.getDimension(16,
                getResources().getDimension(R.dimen.time_bar_text));
        dotStartColor = a.getColor(5,
                ContextCompat.getColor(context, R.color.default_dot_start));
        dotStopColor = a.getColor(6,
                ContextCompat.getColor(context, R.color.default_dot_stop));
        notchColor = a.getColor(13,
                ContextCompat.getColor(context, R.color.default_notches_color));
        notchUnfreezeColor = a.getColor(14,
                ContextCompat.getColor(context, R.color.default_notches_unfreeze_color));
        actionTextId = a.getResourceId(17,
                R.string.freeze);
        cornerRadius = a.getDimension(15,
                getResources().getDimension(R.dimen.radius_time_bar));
        // The defaults span 16 hours, and the end hour lies past midnight (33 is 09:00 the next
        // day).
        startHour = a.getInteger(12, 17);
        endHour = a.getInteger(11, 33);

        // Retrieve freeze colors defaults if not set in the time bar XML
        frozenBackStart = a.getColor(1,
                getResources().getColor(R.color.custom_freeze_back_color_freeze_start));
        frozenBackEnd = a.getColor(0,
                getResources().getColor(R.color.custom_freeze_back_color_freeze_end));
        unfrozenBackStart = a.getColor(3,
                getResources().getColor(R.color.custom_freeze_back_color_unfreeze_start));
        unfrozenBackEnd = a.getColor(2,
                getResources().getColor(R.color.custom_freeze_back_color_unfreeze_end));
        frozenForeStart = a.getColor(8,
                getResources().getColor(R.color.custom_freeze_fore_color_freeze_start));
        frozenForeEnd = a.getColor(7,
                getResources().getColor(R.color.custom_freeze_fore_color_freeze_end));
        unfrozenForeStart = a.getColor(10,
                getResources().getColor(R.color.custom_freeze_fore_color_unfreeze_start));
        unfrozenForeEnd = a.getColor(9,
                getResources().getColor(R.color.custom_freeze_fore_color_unfreeze_end));
        frozenTextColor = getResources().getColor(R.color.custom_freeze_frozen_text_color);
        unfrozenTextColor = getResources().getColor(R.color.custom_freeze_unfrozen_text_color);

        isDefaultStyle = a.getBoolean(18, true);

        a.recycle();
    }

    /**
     * Initialize all object used to draw the custom time bar
     */
    private void initPaints() {

        int width = getWidth();
        int height = getMeasuredHeight();
        int tWidth = getMeasuredWidth();

        barRect = new RectF();
        innerRect = new RectF();
        textRect = new RectF();

        // Notches
        notchPaint = new Paint();
        // This paint must exist before the gradient setup below, which recolors it by frozen
        // state.
        notchPaint.setColor(notchColor);
        notchPaint.setStrokeWidth(getResources().getDimension(R.dimen.slider_stroke_with));
        // Back section of the bar gradients
        initBackGradient();
        // Line part of the slider
        strokePaint = new Paint();
        strokePaint.setColor(barColor);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.slider_stroke_with));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Fill part of the slider
        fillPaint = new Paint();
        fillPaint.setColor(0xffffffff); // white
        fillPaint.setStyle(Paint.Style.FILL);
        // Text inside the slider
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        // Text at the edge of the slider (around time)
        secondaryTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryTextPaint.setTextSize(textSize - 2f);
        // Dot surround color
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setStrokeWidth(getResources().getDimension(R.dimen.slider_dot_with));

        combineSize = (int) getResources().getDimension(R.dimen.slider_bars_combine_size); //pixels
        strokeWidthPx = (int) getResources().getDimension(R.dimen.slider_stroke_with);

        // not using default style
        if (!isDefaultStyle) {
            // This works because frozen starts false, so setIsFrozen sees a change and rebuilds
            // the gradients.
            setIsFrozen(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        float sliderWidth = getResources().getDimension(R.dimen.slider_default_with);
        // This local value is not the notch padding field. The same 32dp is added back to
        // barRect.right wherever the visible right edge is drawn, so the bar still reaches the
        // full width.
        int paddingHorizontal = DensityUtil.dpToPx(32.0F);

        // The wight available for slider and start/end time is the full screenWidth less the horizontal padding
        availableWidth = w - paddingHorizontal;

        float hours = endHour - startHour;
        // Example: an availableWidth of 960 over 16 hours gives 1 px per minute, so snapStep is 15
        // px.
        pixelsPerMinute = availableWidth / (hours * 60);
        snapStep = pixelsPerMinute * 15;

        // With no time range set, the bar is centered with the default slider width. Otherwise it
        // is placed from the given times.
        if (endTime == null && startTime == null) {
            int center = w / 2;
            leftX = (int) (center - sliderWidth / 2);
            rightX = (int) (center + sliderWidth / 2);
        } else {
            // Get position for bars for the given start/end time
            getTimeBarPosition();
        }

        if (isDefaultStyle) {
            topY = getResources().getDimension(R.dimen.slider_padding_top);
            bottomY = topY + getResources().getDimension(R.dimen.slider_height);
        }
        else {
            topY = getResources().getDimension(R.dimen.slider_padding_top_custom);
            bottomY = topY + getResources().getDimension(R.dimen.slider_height);
        }

        // Each bar is inside its own RectF
        barRect.set(leftX, topY, rightX, bottomY);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        super.onTouchEvent(event);

        switch (event.getAction()) {

            /** When finger touches the bar, compute distance from each left, right edge */
            case MotionEvent.ACTION_DOWN:

                // Keeps a scrolling parent from taking over horizontal drags once the bar is
                // touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Touch surface containing the onSwipe
                leftX = (int) barRect.left;
                rightX = (int) barRect.right;

                // Enlarged finger surface for easy selection
                int extendedLeftX = (int) (leftX + touchExtra);
                int extendedRightX = (int) (rightX - touchExtra);

                // The start handle is a band touchExtra wide on each side of leftX.
                draggingStart = extendedLeftX >= event.getX() && event.getX() >= leftX - touchExtra && rightX > touchExtra;
                // The end band reaches past rightX by touchExtra plus the 32dp visual extension,
                // so touches on the drawn right edge grab the end.
                draggingEnd = ((rightX + touchExtra + DensityUtil.dpToPx(32.0F)) >= event.getX()) && (extendedRightX <= event.getX());
                draggingBar = event.getX() > extendedLeftX && event.getX() < extendedRightX;
                // The raw screen x is used, so the offset is unaffected by the view's own
                // position.
                dragStartRawX = event.getRawX();

                break;

            /** When finger leaves the bar, reset all value to false and reset the dragOffset */
            case MotionEvent.ACTION_UP:

                getParent().requestDisallowInterceptTouchEvent(false);

                // Saving relative position of the bars when user let go
                leftX = (int) barRect.left;
                // The drawn rectangle already includes the drag offset, so it becomes the new
                // committed position.
                rightX = (int) barRect.right;

                dragOffset = 0;

                draggingEnd = false;
                draggingStart = false;
                draggingBar = false;

                break;

            /**
             * Dragging happens in multiple steps :
             * 1. Compute dragOffset
             * 2. since bar is in a RectF we update the rectangle left and right bound based on the dragOffset
             */
            case MotionEvent.ACTION_MOVE:

                // Only one mode applies, with start taking priority over end and end over moving
                // the whole bar.
                dragOffset = event.getRawX() - dragStartRawX;

                if (draggingStart) {

                    // The start may not come closer than snapStep (15 minutes) to the end, nor go
                    // below 0.
                    if (leftX + dragOffset > rightX - snapStep) {
                        dragOffset = rightX - leftX - snapStep;
                    } else if (leftX + dragOffset < 0) {
                        // The +1 keeps the edge one pixel inside 0, matching the nudge in
                        // getTimeBarPosition.
                        dragOffset = -leftX;
                        dragOffset += 1;
                    }
                } else if (draggingEnd) {

                    // Not allowing the dragging to remove the minStep
                    if (rightX + dragOffset < leftX + snapStep) {
                        // The end may not come closer than snapStep to the start.
                        dragOffset = -(rightX - leftX - snapStep);
                    }
                    // Not allowing the dragging to be more than the width of full day
                    else if (rightX + dragOffset > availableWidth) {
                        // The -1 keeps rightX one pixel below availableWidth, so the drawn edge
                        // stays inside the view.
                        dragOffset = availableWidth - rightX;
                        dragOffset -= 1;
                    }
                } else if (draggingBar) {

                    if (leftX + dragOffset < 0) {
                        dragOffset = -leftX;
                        dragOffset += 1;
                    } else if (rightX + dragOffset > availableWidth) {
                        dragOffset = availableWidth - rightX;
                        dragOffset -= 1;
                    }
                } else {
                    // A touch outside every band is ignored, with no redraw.
                    dragOffset = 0;
                    break;
                }

                invalidate();

                break;
        }

        // Always consumes the event so that MOVE and UP keep arriving after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Drawing the bar that contains color fill
        // In the following cases we need to modify both the left and right coordinate
        if (draggingStart) {
            // barRect is rebuilt from the committed edges plus the live offset on every draw.
            barRect.set((int) (leftX + dragOffset), (int) topY, rightX, (int) bottomY);
        }
        else if (draggingEnd) {
            barRect.set(leftX, (int) topY, (int) (rightX + dragOffset), (int) bottomY);
        }
        else {
            barRect.set((int) (leftX + dragOffset), (int) topY, (int) (rightX + dragOffset), (int) bottomY);
        }

        // This condition is to keep the left handle of the slider away from the touchable border of the bar
        float xB = barRect.left;
        // Keeps the drawn outline at least 2dp from each view edge.
        float xBC = (xB < DensityUtil.dpToPx(2.0F)) ? DensityUtil.dpToPx(2.0F) : xB;
        // This condition is to keep the right handle of the slider away from the touchable border of the bar
        float xE = getWidth() - DensityUtil.dpToPx(2.0F);
        float xEC = (barRect.right + DensityUtil.dpToPx(32.0F) > xE) ? xE : (barRect.right + DensityUtil.dpToPx(32.0F));
        RectF rectOuter = new RectF(xBC, barRect.top, xEC, barRect.bottom);

        // Drawing dotted background of the 'original' Schedule bar
        if (isDefaultStyle) {
            // Drawing dots in the background of the bar
            drawDots(canvas);
            // Drawing the bar outer
            canvas.drawRoundRect(rectOuter, cornerRadius, cornerRadius, strokePaint);
            // Drawing the bar inner
            innerRect.right = rectOuter.right - 1; // offset inner right
            innerRect.top = barRect.top + 1; // offset inner top
            innerRect.left = barRect.left + 1; // offset inner left
            innerRect.bottom = barRect.bottom - 1; // offset inner bottom
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, fillPaint);
        }
        // Drawing the 'custom' pause slider bar
        else {
            // Rebuilt each frame because the foreground gradient spans barRect, which moves while
            // dragging.
            initBackGradient();
            // Drawing the background of the bar
            drawBackground(canvas);
            // Drawing the foreground bar
            canvas.drawRoundRect(rectOuter, cornerRadius, cornerRadius, forePaint);
            // Draw time text next to the handlers of the bar
            drawEdgeTimes(canvas, secondaryTextPaint);
        }

        // Computing progress bars, adding the remainder modulo 5 of the minutes
        startMinutes = (int) (barRect.left / pixelsPerMinute + startHour * 60 + (barRect.left / pixelsPerMinute + startHour * 60) % 5);
        // Example: 1023.4 minutes plus its remainder 3.4 gives 1026; formatTime later shows it as
        // 1025.
        endMinutes = (int) (barRect.right / pixelsPerMinute + startHour * 60 + (barRect.right / pixelsPerMinute + startHour * 60) % 5);
        // True only when the range starts in the first 5 minutes and ends in the last 5 minutes of
        // a 24-hour clock.
        isAllDay = startMinutes < 5 && endMinutes > 1435;

        // Assigning an action text based on freeze status and duration of freeze event
        updateActionText();

        // Drawing the text of the bar
        String actionText = getResources().getString(actionTextId);
        drawCenteredText(canvas, textPaint, actionText);

        // Draw notches on sliders
        // Small condition to hide the notches when space is not sufficient
        if (combineSize < (barRect.right + DensityUtil.dpToPx(32.0F) - barRect.left)) {
            drawNotches(canvas);
        }

        if (!customFreeze) {
            // Posts on every draw, including each drag frame, unless customFreeze is set.
            notifyTimeChanged();
        }

    }

    /**
     * Dot background gradient with each dot having a color on the color bar
     */
    private void drawDots(Canvas canvas) {

        // 30 min steps between startHour and endHour
        int dots = (endHour - startHour) * 2;

        // Dot i gets the color at ratio i/dots, so the last dot stops one step short of
        // dotStopColor.
        int[] colors = new int[] { dotStartColor, dotStopColor };
        float[] positions = new float[] { 0, dots };

        int availableWidthForDots = availableWidth;
        // dots-1 gaps spread the dots across the full available width.
        int separation = availableWidthForDots / (dots - 1);
        for (int i = 0; i < dots; i++) {
            // Left bounding stroke offset
            int offset = strokeWidthPx;

            if (i == 0) { // special case of first dot, bring it to the left bound
                offset += 0;
            } else if (i == dots - 1) { // special case of last dot, bring it to the right bound
                // The last dot is pinned to the right end instead of using the separation.
                offset = availableWidth  - strokeWidthPx * 2;
            } else {
                offset += separation * i;
            }

            dotPaint.setColor(interpolateColors(colors, positions, i));

            canvas.drawCircle(offset, getHeight() / 2, strokeWidthPx, dotPaint);
        }
    }

    /**
     * Draw the gradient rectangle in the background of the bar
     */
    private void drawBackground(Canvas canvas) {

        if (isDefaultStyle) {
            return;
        }

        int sw = getWidth();
        float padding = getResources().getDimension(R.dimen.slider_padding_bottom_custom);
        float sb = bottomY + padding;

        // The background covers the full width from the top down to below the bar, by the bottom
        // padding.
        RectF rectBg = new RectF(0, 0, sw, sb);

        canvas.drawRoundRect(rectBg, cornerRadius, cornerRadius, backPaint);
    }

    /**
     * Posts a TimeSetEvent with the current start and end time
     */
    private void notifyTimeChanged() {
        String startTime = formatTime(startMinutes);
        String endTime = formatTime(endMinutes);

        TimeSetEvent event = new TimeSetEvent(1, 1, startTime, endTime);
        EventBus.post(event);
    }

    private void drawNotches(Canvas canvas) {

        // Drawing notches
        float sMN_1S = barRect.left + paddingHorizontal;
        float sMN_1T = barRect.top + paddingVertical;
        float sMN_1E = barRect.left + paddingHorizontal;
        float sMN_1B = barRect.bottom - paddingVertical;
        canvas.drawLine(sMN_1S, sMN_1T, sMN_1E, sMN_1B, notchPaint);

        // Each end has two vertical notches paddingVertical/2 apart (integer division).
        float sMN_2S = barRect.left + paddingHorizontal + paddingVertical / 2;
        float sMN_2T = barRect.top + paddingVertical;
        float sMN_2E = barRect.left + paddingHorizontal + paddingVertical / 2;
        float sMN_2B = barRect.bottom - paddingVertical;
        canvas.drawLine(sMN_2S, sMN_2T, sMN_2E, sMN_2B, notchPaint);

        // End notches sit inside the 32dp-extended visible right edge.
        float eMN_1S = barRect.right + DensityUtil.dpToPx(32.0F) - paddingHorizontal;
        float eMN_1T = barRect.top + paddingVertical;
        float eMN_1E = barRect.right + DensityUtil.dpToPx(32.0F) - paddingHorizontal;
        float eMN_1B = barRect.bottom - paddingVertical;
        canvas.drawLine(eMN_1S, eMN_1T, eMN_1E, eMN_1B, notchPaint);

        float eMN_2S = barRect.right + DensityUtil.dpToPx(32.0F) - paddingHorizontal - paddingVertical / 2;
        float eMN_2T = barRect.top + paddingVertical;
        float eMN_2E = barRect.right + DensityUtil.dpToPx(32.0F) - paddingHorizontal - paddingVertical / 2;
        float eMN_2B = barRect.bottom - paddingVertical;
        canvas.drawLine(eMN_2S, eMN_2T, eMN_2E, eMN_2B, notchPaint);
    }

    /**
     * Draw centered main text (action and duration)
     *
     * @param canvas
     * @param paint
     * @param actionText
     */
    private void drawCenteredText(Canvas canvas, Paint paint, String actionText) {

        // Text is drawn only if it fits the visible bar width minus combineSize; otherwise it is
        // skipped.
        if (paint.measureText(actionText, 0, actionText.length()) <= (barRect.right + DensityUtil.dpToPx(32.0F) - barRect.left) - combineSize) {
            // textRect.right and textRect.bottom hold the text width and height here, not
            // coordinates.
            textRect.right = paint.measureText(actionText, 0, actionText.length());
            textRect.bottom = paint.descent() - paint.ascent();
            textRect.left = barRect.left + (barRect.width() + DensityUtil.dpToPx(32.0F) - textRect.right) / 2;
            textRect.top = barRect.top + (barRect.height() - textRect.bottom) / 2;
            paint.setColor(frozen ? frozenTextColor : unfrozenTextColor);

            // Subtracting ascent turns the text's top into its baseline.
            canvas.drawText(actionText, textRect.left, textRect.top - paint.ascent(), paint);
        }
    }

    /**
     * Draw edge text showing the start or the end time of the bar
     * The x position of the start and end time text will be set to the bar handles,
     * and if the text overlapse that position we have to re-adjust the start and end text position
     */
    private void drawEdgeTimes(Canvas canvas, Paint paint) {

        if (isDefaultStyle) {
            return;
        }

        // Drawing the edge times
        float l = barRect.left;
        float r = barRect.right;
        // Same minute rounding as in onDraw, but computed locally, so this method does not depend
        // on draw order.
        int ls = (int) ((l / pixelsPerMinute + startHour * 60) + ((l / pixelsPerMinute + startHour * 60) % 5));
        int rs = (int) ((r / pixelsPerMinute + startHour * 60) + ((r / pixelsPerMinute + startHour * 60) % 5));
        String startTime = TimeUtils.formatParsedTime(formatTime(ls));
        String endTime = TimeUtils.formatParsedTime(formatTime(rs));

        float startWidth = paint.measureText(startTime, 0, startTime.length());
        float endWidth = paint.measureText(endTime, 0, endTime.length());
        float c = 0.5F;

        // Initial position
        float startX = barRect.left - startWidth * c;
        float endX = barRect.right + DensityUtil.dpToPx(32.0F) - endWidth * c;
        // Text top sits a quarter of the bar height below the bar's bottom.
        float textY = barRect.top + barRect.height() * 1.25F;
        boolean startStuck = false;
        boolean endStuck = false;

        // Texts are first centered under their handles and then clamped to the view. A clamped
        // side is marked stuck so it is not moved again.
        if (startX < 0) {
            startX = 0;
            startStuck = true;
        }

        if (endX + endWidth > getWidth()) {
            endX = getWidth() - endWidth;
            endStuck = true;
        }

        // Keep a small gap between the start and end text
        float textXDelta = (startX + startWidth - endX) + DensityUtil.dpToPx(4.0F);

        // On overlap plus a 4dp gap, only the unstuck text moves. If neither is stuck, each moves
        // half.
        if (textXDelta > 0) {
            if (startStuck) {
                endX += textXDelta;
            } else if (endStuck) {
                startX -= textXDelta;
            } else {
                startX -= textXDelta * c;
                endX += textXDelta * c;
            }
        }

        // Start time text
        paint.setColor(barColor);
        canvas.drawText(startTime, startX, textY - paint.ascent(), paint);

        // End time text
        paint.setColor(barColor);
        canvas.drawText(endTime, endX, textY - paint.ascent(), paint);
    }

    /**
     * Set time range for time bar
     *
     * @param startTime Start time
     * @param endTime End time
     */
    public void setTimeRange(String startTime, String endTime) {

        this.startTime = startTime;
        this.endTime = endTime;

        // Before the first layout, placement waits for onSizeChanged, which reads these fields.
        if (availableWidth != -1) {
            invalidate();
            getTimeBarPosition();
        }
    }

    /**
     * Based on the startTime and endTime obtain the position of the bars which is a value
     * relative to the width of the Time Bar
     */
    private void getTimeBarPosition() {

        // Bar X position for start time
        // Notation is Left is startX and Right is endX, etc
        String[] sTime = startTime.split(":");
        // Expects "H:mm"-style strings with two numeric fields; otherwise parsing or indexing
        // throws.
        int sH = Integer.parseInt(sTime[0]);
        int sH_M;
        if (sH >= startHour) {
            sH_M = (sH - startHour);
        }
        else { // hour belongs to the next day
            // Example with startHour 17: "02:30" gives 2 + 24 - 17 = 9 hours, or 570 minutes from
            // the bar start.
            sH_M = (sH + 24 - startHour);
        }
        int sM = Integer.parseInt(sTime[1]);
        int sT_M = sH_M * 60 + sM;

        // Bar X position for end time
        String[] eTime = endTime.split(":");
        int eH = Integer.parseInt(eTime[0]);
        int eH_M;
        if (eH >= startHour) {
            eH_M = (eH - startHour);
        }
        else { // hour belongs to the next day
            eH_M = (eH + 24 - startHour);
        }
        int eM = Integer.parseInt(eTime[1]);
        int eT_M = eH_M * 60 + eM;

        // Position bars relative to full day time bar width
        leftX = (sT_M * pixelsPerMinute);
        // An exact edge value is nudged one pixel inward, matching the drag clamps.
        if (leftX == 0) {
            leftX += 1;
        }
        rightX = (eT_M * pixelsPerMinute);
        if (rightX == availableWidth) {
            rightX -= 1;
        }
    }

    /**
     *
     * @return Return frozen status of the time bar
     */
    public boolean getIsFrozen() {

        return frozen;
    }

    /**
     * Set frozen status of the time bar
     *
     * @param frozen
     */
    public void setIsFrozen(boolean frozen) {

        // Gradients are rebuilt only on an actual change.
        if (frozen != this.frozen) {
            this.frozen = frozen;

            initBackGradient();
            invalidate();
        }
    }

    /**
     * Depending on the freeze status of the timeBar as well as duration,
     * assign an actionText
     */
    private void updateActionText() {

        if (frozen) {
            actionTextId = isAllDay ?
                    R.string.custom_freeze_all_day_action :
                    R.string.custom_freeze_action;
        }
        else {
            actionTextId = R.string.custom_unfreeze_action;
        }
    }

    /**
     * Initialize LinearGradient foreground paint based on frozed state
     */
    private void initForeGradient() {

        forePaint = new Paint();

        // Without barRect, the gradient spans the whole view width.
        float rs = (barRect == null) ? 0 : barRect.left;
        float re = (barRect == null) ? getWidth() : barRect.right + DensityUtil.dpToPx(32.0F);

        if (frozen) {
            forePaint.setShader( new LinearGradient( rs, 0, re, 0, frozenForeStart, frozenForeEnd, Shader.TileMode.MIRROR ) );
        } else {
            forePaint.setShader( new LinearGradient( rs, 0, re, 0, unfrozenForeStart, unfrozenForeEnd, Shader.TileMode.MIRROR ) );
        }
    }

    /**
     * Initialize LinearGradient background paint
     */
    private void initBackGradient() {

        if (isDefaultStyle) {
            return;
        }

        backPaint = new Paint();

        if (frozen) {
            backPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, frozenBackStart, frozenBackEnd, Shader.TileMode.MIRROR));
            // Notch color follows the frozen state only in the custom style. The default style
            // returns early and keeps notchColor.
            notchPaint.setColor(notchColor);
        }
        else {
            backPaint.setShader(new LinearGradient( 0, 0, getWidth(), 0, unfrozenBackStart, unfrozenBackEnd, Shader.TileMode.MIRROR));
            notchPaint.setColor(notchUnfreezeColor);
        }

        // Initialize foreground
        initForeGradient();
    }

    /**
     * Get start time of time bar
     *
     * @return Return start time of time bar
     */
    public String getStartTime() {

        // Reflects the last draw, so it reads "00:00" before the first draw.
        return formatTime(startMinutes);
    }

    /**
     * Return the end time of time bar
     *
     * @return End time string
     */
    public String getEndTime() {

        return formatTime(endMinutes);
    }

    public void setCustomFreeze(boolean customFreeze) {
        this.customFreeze = customFreeze;
    }
}
