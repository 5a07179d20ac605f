package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.zenlafen.plume.view.ValidateEditText;

/**
 * An edit text for IPv4 addresses: digits and dots only, at most 15 characters. Callers set the
 * validator.
 */
public class IpAddressEditText extends ValidateEditText {
    public IpAddressEditText(Context context) {
        super(context);
        setupEditText(context);
    }

    public IpAddressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditText(context);
    }

    private void setupEditText(Context context) {
        // A number input type would accept a single dot only, so the allowed characters are given
        // as a key listener.
        getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setMaxLength(15); // 4 groups of 3 digits, 3 dots
    }

    @Override
    public String getString() {
        return super.getString().trim();
    }
}
