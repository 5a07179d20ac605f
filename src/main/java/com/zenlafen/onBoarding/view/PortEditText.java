/*
 * Numeric text field for a port number: both constructors set number-only input and a 5-character
 * cap, and getString returns the text with surrounding whitespace removed.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.zenlafen.plume.view.ValidateEditText;

public class PortEditText extends ValidateEditText {
    public PortEditText(Context context) {
        super(context);
        setupEditText(context);
    }

    public PortEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditText(context);
    }


    private void setupEditText(Context context) {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(5); // 0 - 65535 = 5 characters
    }

    @Override
    public String getString() {
        // Trimmed so callers parse digits without surrounding spaces.
        return super.getString().trim();
    }
}
