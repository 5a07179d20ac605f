/*
 * Places a PasswordEditText above a plain EditText in an activity, so the password field gets a
 * real width and has somewhere for focus to go. The method taps the field's middle and its right
 * edge, appends overlong text, and moves focus away. It checks the masking, the icon swap, the
 * 64-character cap and the deferred length error. The tap helper sends a down and an up event at
 * one point.
 */
package com.zenlafen.onBoarding.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account password field (sign-in, sign-up, change password): masked at first, the eye at its
 * right end shows and hides the text, at most 64 characters, at least 6 when the field is left.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordEditTextTest {

    /**
     * Masking is read from the input type: the password variation masks, and the visible-password
     * variation shows.
     */
    private static final int MASKED = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    @Test
    public void eyeTogglesMaskingAndLengthRulesHold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // An empty attribute set leaves the view at its defaults, which start masked.
        PasswordEditText password = new PasswordEditText(activity, Robolectric.buildAttributeSet().build());
        EditText next = new EditText(activity);
        form.addView(password, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        form.addView(next);
        activity.setContentView(form);
        // Idling the main looper runs layout, so getWidth is non-zero; otherwise width - 2 would
        // be a tap at x = -2.
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = password.getEditText();

        assertEquals(MASKED, field.getInputType());
        // Kept so the icon can be compared by identity after toggling.
        Object maskedIcon = password.getCompoundDrawableRight();
        // A tap in the middle changes nothing; only the right end toggles.
        tap(field, field.getWidth() / 2f);
        assertEquals(MASKED, field.getInputType());
        tap(field, field.getWidth() - 2f);
        assertEquals(SHOWN, field.getInputType());
        assertNotSame(maskedIcon, password.getCompoundDrawableRight());
        tap(field, field.getWidth() - 2f);
        assertEquals(MASKED, field.getInputType());
        // Identity shows that the masked icon object is reused, not recreated.
        assertTrue(maskedIcon == password.getCompoundDrawableRight());

        // typed or pasted text stops at 64 characters
        field.append("0123456789012345678901234567890123456789012345678901234567890123456789");
        assertEquals(64, password.getString().length());

        // Focusing first makes the later focus move count as leaving the field.
        field.requestFocus();
        password.setText("abc12");
        next.requestFocus();
        // Five characters fall short of the minimum of 6.
        assertTrue(password.isInvalid());
        assertEquals("Use at least 6 characters.", String.valueOf(password.getError()));

        field.requestFocus();
        password.setText("abc123");
        // While focus stays in the field, a valid-length text is not yet marked valid; it becomes
        // valid and the error clears only after focus leaves.
        assertFalse(password.isValid());
        next.requestFocus();
        assertTrue(password.isValid());
        assertEquals(null, password.getError());
    }

    /**
     * Down and up come 50 ms apart at the vertical centre of the field, with no meta keys.
     */
    private static void tap(EditText field, float x) {
        long t = SystemClock.uptimeMillis();
        float y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
