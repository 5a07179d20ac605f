/*
 * An edit text set up for Wi-Fi passwords. Both constructors run the same setup, which installs a
 * PasswordValidator built with 8, sets a password input type and limits the length to 63
 * characters.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.zenlafen.onBoarding.validation.PasswordValidator;
import com.zenlafen.plume.view.ValidateEditText;

public class WifiPasswordEditText extends ValidateEditText {

    private static final String TAG = WifiPasswordEditText.class.getName();

    public WifiPasswordEditText(Context context) {
        super(context);
        setupEditText(context);
    }

    public WifiPasswordEditText(Context context, AttributeSet set) {
        super(context, set);
        setupEditText(context);
    }

    private void setupEditText(Context context) {
        setClientSideValidator(new PasswordValidator(context, 8));
        // Variation values are not independent flags: PASSWORD (0x80) OR VISIBLE_PASSWORD (0x90)
        // equals 0x90, so the field gets the visible-password variation.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD|
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        setMaxLength(63);
    }
}
