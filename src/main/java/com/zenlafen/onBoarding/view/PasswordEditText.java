/*
 * Password field that starts masked or visible, caps input at 64 characters, validates with a
 * PasswordValidator built with 6, and shows a right-hand eye icon that switches masking on tap.
 * Both constructors lead into setupPasswordField, and the XML one reads the masking choice from
 * the first styleable attribute. The drawable currently on the right doubles as the visibility
 * state: toggleVisibility compares it by identity with the two tinted icons created in
 * setupToggleDrawable.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zenlafen.onBoarding.validation.PasswordValidator;
import com.zenlafen.plume.AttributeHolder;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ValidateEditText;

public class PasswordEditText extends ValidateEditText {

	private static final String TAG = PasswordEditText.class.getName();
	private Drawable eyeDrawable;
	private Drawable hiddenDrawable;

	public PasswordEditText(Context context) {
		super(context);
		setupPasswordField(context, true);
	}

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styledAttributes = context.obtainStyledAttributes(
				attrs, AttributeHolder.PlumeStyleable.PasswordEditText);

		// Index 0 of the styleable array; when the attribute is absent the field starts masked.
		// The TypedArray is recycled right after reading because the platform pools these arrays.
		boolean needsToHide = styledAttributes.getBoolean(0, true);
		styledAttributes.recycle();
		setupPasswordField(context, needsToHide);
	}

	private void setupPasswordField(Context context, boolean needsToBeHidden) {
		if (needsToBeHidden) {
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}

		setMaxLength(64);

		setClientSideValidator(new PasswordValidator(context, 6));
		setupToggleDrawable(context, needsToBeHidden);
	}


	private void setupToggleDrawable(Context context, boolean needsToBeHidden) {
		EditText editText = getEditText();
		// Without the inner EditText, no icon or touch listener is installed, so the visibility
		// can't be toggled.
		if (editText == null) {
			return;
		}

		int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
		eyeDrawable = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_remove_red_eye_black_24dp);
		DrawableCompat.setTint(eyeDrawable, color);

		color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
		hiddenDrawable = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_visibility_off_black_24dp);
		DrawableCompat.setTint(hiddenDrawable, color);

		// A masked field shows the crossed-out eye and a visible one the plain eye;
		// toggleVisibility depends on this pairing.
		if (needsToBeHidden) {
			setCompoundDrawableRight(hiddenDrawable);
		} else {
			setCompoundDrawableRight(eyeDrawable);
		}

		// Touches on the right-hand drawable toggle the password visibility
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// A press on the icon is consumed so the EditText does not handle it; the switch
				// happens on release, and only if the finger is still over the icon. Every other
				// touch returns false and edits normally.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					if (isTouchOnToggle(motionEvent)) {
						return true;
					}
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (isTouchOnToggle(motionEvent)) {
						toggleVisibility();
						return true;
					}
				}
				return false;
			}
		});
	}

	private boolean isTouchOnToggle(MotionEvent motionEvent) {
		EditText editText = getEditText();
		if (editText == null) {
			return false;
		}

		// A touch counts as on the icon when x lies past the right edge minus the total right
		// padding, which includes the compound drawable's width.
		return motionEvent.getX() > (editText.getRight() - editText.getTotalPaddingRight());
	}

	private void toggleVisibility() {
		// Identity check: the plain eye means the text is visible, so this masks it, and the other
		// branch does the reverse.
		if (getCompoundDrawableRight() == eyeDrawable) {
			setCompoundDrawableRight(hiddenDrawable);
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			setCompoundDrawableRight(eyeDrawable);
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}
}
