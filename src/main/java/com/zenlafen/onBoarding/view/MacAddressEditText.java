/*
 * Text field sized for a colon-separated hardware address: both constructors turn off suggestions
 * and cap input at 17 characters, and getString returns the text without surrounding whitespace.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.zenlafen.plume.view.ValidateEditText;

public class MacAddressEditText extends ValidateEditText {
	public MacAddressEditText(Context context) {
		super(context);
		setupEditText(context);
	}

	public MacAddressEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupEditText(context);
	}

	private void setupEditText(Context context) {
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		setMaxLength(17); // 6 groups of 2 digits, 5 colons
	}

	@Override
	public String getString() {
		// Trimming here means validation and callers never see leading or trailing spaces.
		return super.getString().trim();
	}

}
