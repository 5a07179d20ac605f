/*
 * Builds each custom view from a Robolectric attribute set holding its custom attributes, the way
 * a layout inflater would. It reads the result back through each view's own getters. The views
 * covered are the FloatingEditText's length cap, text size and left icon; a PasswordEditText that
 * starts shown; a CustomTimeBarDay's label and presenter; and two CustomTimeBars, one styled and
 * measured, laid out and drawn, and one with no attributes.
 */
package com.zenlafen.onBoarding.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.FloatingEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Every custom view that reads its own XML attributes, built as a layout would build it: each
 * attribute lands where the view reads it, and the resources and assets the views load exist.
 */
@RunWith(RobolectricTestRunner.class)
public class StyledAttributesTest {

    @Test
    public void eachStyledViewReadsItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // maxLength 4 cuts the appended "abcdef" to "abcd". A px size is independent of display
        // density, so getTextSize, which returns pixels, reads back 21.
        FloatingEditText plain = new FloatingEditText(activity, attrs()
                .addAttribute(R.attr.maxLength, "4")
                .addAttribute(R.attr.textSize, "21px")
                .addAttribute(R.attr.drawableLeft, "@drawable/icon_key_dark").build());
        EditText plainField = plain.getChildEditText();
        plainField.append("abcdef");
        assertEquals("abcd", plain.getString());
        assertEquals(21f, plainField.getTextSize(), 0.01f);
        // Compound drawables are ordered left, top, right, bottom: the left icon is set and the
        // right one is not.
        assertNotNull(plainField.getCompoundDrawables()[0]);
        assertNull(plainField.getCompoundDrawables()[2]);

        PasswordEditText shown = new PasswordEditText(activity, attrs()
                .addAttribute(R.attr.hidePassword, "false").build());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                shown.getEditText().getInputType());
        // The eye icon is present even when the text starts shown.
        assertNotNull(shown.getCompoundDrawableRight());

        CustomTimeBarDay day = new CustomTimeBarDay(activity, attrs()
                .addAttribute(R.attr.dayName, "Wednesday").build());
        assertEquals("Wednesday", ((TextView) day.findViewById(R.id.custom_freeze_day_textview)).getText().toString());
        // The presenter already exists right after construction.
        assertNotNull(day.getPresenter());

        // a bar from 06:00 to 18:00 in the custom (non-default) style
        CustomTimeBar bar = new CustomTimeBar(activity, attrs()
                .addAttribute(R.attr.hourStart, "6")
                .addAttribute(R.attr.hourEnd, "18")
                .addAttribute(R.attr.sliderTitle, "@string/custom_unfreeze_action")
                .addAttribute(R.attr.useDefaultStyle, "false").build());
        // The styled bar starts frozen, while the bar with no attributes below does not.
        assertTrue(bar.getIsFrozen());
        // Measuring and laying out at 320 × 96 gives the bar a real size, so drawing into an
        // offscreen bitmap runs its drawing code with the new range.
        bar.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 320, 96);
        bar.setTimeRange("09:00", "12:00");
        bar.draw(new Canvas(Bitmap.createBitmap(320, 96, Bitmap.Config.ARGB_8888)));
        // The getters return the range exactly as it was set, drawing included.
        assertEquals("09:00", bar.getStartTime());
        assertEquals("12:00", bar.getEndTime());

        // A bar built with no attributes at all takes every default.
        CustomTimeBar nightBar = new CustomTimeBar(activity, attrs().build());
        assertFalse(nightBar.getIsFrozen());
    }

    /**
     * A fresh builder each call, so no attributes carry over between views.
     */
    private static AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }
}
