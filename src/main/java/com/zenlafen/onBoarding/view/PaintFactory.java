/*
 * Static builders for the Paint and TextPaint objects used when drawing. Each call returns a newly
 * configured object, and it reads colours and sizes from the given Context's resources. The two
 * stroke paints differ only in colour and width. The text paints share antialiasing, STROKE style
 * and one font loaded from the assets, and they differ in colour, text size and alignment.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;

import com.zenlafen.plume.kappa.R;

public class PaintFactory {

    public static Paint createBlueStrokePaint(Context context) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Round caps extend each line end by half the stroke width, so very short segments draw as
        // dots.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.blue3));
        // getDimension returns pixels already scaled for screen density, so the stroke keeps the
        // same physical width on each device.
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.one_half_dp));

        return paint;
    }

    /**
     * Same setup as the blue stroke, with a grey colour and the one_dp width resource.
     */
    public static Paint createGreyStrokePaint(Context context) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.colorGreyMedium));
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.one_dp));

        return paint;
    }

    public static TextPaint createGreySmallTextPaint(Context context) {
        // Grey, left-aligned text at the font_x_small size; the purple variant below differs only
        // in colour.
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.colorGreyLight));
        paint.setTextSize(context.getResources().getDimension(R.dimen.font_x_small));
        // The font is read from the assets folder by this path every time the method runs; the
        // other text paints load it the same way.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Regular.otf");
        paint.setTypeface(typeface);
        // With LEFT alignment, the x passed to drawText is the left edge of the text.
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

    public static TextPaint createPurpleSmallTextPaint(Context context) {
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPurpleDark));
        paint.setTextSize(context.getResources().getDimension(R.dimen.font_x_small));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Regular.otf");
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

    /**
     * CENTER alignment makes the drawText x the midpoint of the text, so a caption can sit centred
     * under a point without measuring it first.
     */
    public static TextPaint createCenteredCaptionPaint(Context context) {
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.colorGreyLight));
        paint.setTextSize(context.getResources().getDimension(R.dimen.font_xxx_small));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Regular.otf");
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * RIGHT alignment makes the drawText x the end of the text, so the caption finishes at that
     * point.
     */
    public static TextPaint createRightCaptionPaint(Context context) {
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPurpleDark));
        paint.setTextSize(context.getResources().getDimension(R.dimen.font_xxx_small));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Regular.otf");
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.RIGHT);
        return paint;
    }

    /**
     * Left-aligned captions at font_xxx_small; this one and the purple one below differ only in
     * colour.
     */
    public static TextPaint createGreyCaptionPaint(Context context) {
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.colorGreyLight));
        paint.setTextSize(context.getResources().getDimension(R.dimen.font_xxx_small));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Regular.otf");
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

    public static TextPaint createPurpleCaptionPaint(Context context) {
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPurpleDark));
        paint.setTextSize(context.getResources().getDimension(R.dimen.font_xxx_small));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Wigrum-Regular.otf");
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

}
