/*
 * Wraps a single-line EditText in a design-library TextInputLayout, so the hint floats and errors
 * show under the field. The attribute constructor first reads optional left and right drawables, a
 * maximum length and a text size into fields. setupEditText then builds the child from those
 * fields, so they must be set before it runs. Most public methods forward to the child EditText,
 * and setError also notifies an optional ErrorChangedListener.
 */
package com.zenlafen.plume.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlafen.plume.AttributeHolder;
import com.zenlafen.plume.kappa.R;

public class FloatingEditText extends TextInputLayout {

    private static final String TAG = "com.zenlafen.plume.view.b";
    /**
     * One id shared by every instance's child EditText, fixed once when the class loads.
     */
    private static final int VIEW_ID = createViewId();
    private EditText editText;
    private ErrorChangedListener errorListener;
    private Drawable rightDrawable;
    private Drawable leftDrawable;
    private int maxLength;
    private float textSize;


    public FloatingEditText(Context context) {
        super(context);
        setupEditText(context);
    }

    public FloatingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads styleable indexes 0, 1, 2 and 4. A zero resource id or value means the attribute
        // is absent, and the matching feature stays off in setupEditText.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeHolder.PlumeStyleable.FloatingEditText);
        int leftResId = typedArray.getResourceId(0, 0);
        int rightResId = typedArray.getResourceId(1, 0);
        maxLength = typedArray.getInteger(2, 0);
        textSize = typedArray.getDimensionPixelSize(4, 0);
        leftDrawable = leftResId != 0 ? getResources().getDrawable(leftResId) : null;
        rightDrawable = rightResId != 0 ? getResources().getDrawable(rightResId) : null;
        // Recycled only after every value has been copied into fields.
        typedArray.recycle();
        setupEditText(context);
    }

    private void setupEditText(Context context) {
        // Runs inside construction, so a subclass such as ValidateEditText can use getEditText as
        // soon as its own constructor body starts.
        editText = new EditText(context);

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Wigrum-Regular.otf");
        editText.setTypeface(tf);

        editText.setMaxLines(1);
        editText.setSingleLine(true);
        editText.setId(VIEW_ID);

        if (maxLength != 0) {
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }
        if (textSize != 0) {
            // textSize was read as whole pixels, so it is applied in px to avoid scaling it a
            // second time.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (leftDrawable != null || rightDrawable != null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
            // The 20 px padding between text and drawable does not scale with screen density.
            editText.setCompoundDrawablePadding(20);
        }
        // Adding the EditText makes it the child that getEditText returns and that the hint and
        // error display attach to.
        addView(editText);

        setErrorTextAppearance(R.style.text_negativeRed_small);
    }

    public EditText getChildEditText() {
        return editText;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getEditText().setEnabled(enabled);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Saves only this layout's own state. Every child shares VIEW_ID, so saving children by id
        // would make their entries overwrite one another in the shared container. As a result, the
        // child's text is not saved or restored through this path.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    public EditText getEditText() {
        return super.getEditText();
    }

    @Override
    public void setError(CharSequence error) {
        // Every error change, including clearing with null, reaches the listener after the layout
        // has shown it.
        super.setError(error);
        if (errorListener != null) {
            errorListener.onErrorChanged(error);
        }
    }

    public void setOnErrorChangedListener(ErrorChangedListener listener) {
        this.errorListener = listener;
    }

    /**
     * Changing the input type can reset the cursor, so the old selection is reapplied: a selection
     * of 2..5 stays 2..5.
     */
    public void setInputType(int type) {
        EditText editText = getEditText();
        int lastSelectionBegin = editText.getSelectionStart();
        int lastSelectionEnd = editText.getSelectionEnd();
        editText.setInputType(type);
        editText.setSelection(lastSelectionBegin, lastSelectionEnd);
    }

    public void setImeOptions(int imeOptions) {
        getEditText().setImeOptions(imeOptions);
    }

    public void setMaxLength(int maxLength) {
        // Replaces all existing input filters with the single length filter.
        getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        getEditText().setOnEditorActionListener(actionListener);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        getEditText().addTextChangedListener(textWatcher);
    }

    /**
     * Installs the listener on the child EditText, replacing any focus listener set there before.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        getEditText().setOnFocusChangeListener(focusChangeListener);
    }

    public void setText(CharSequence text) {
        getEditText().setText(text);
        // Moves the cursor after the new text, for example to 5 for "hello", or to 0 when text is
        // null.
        getEditText().setSelection(text == null ? 0 : text.length());
    }

    public CharSequence getText() {
        return getEditText().getText();
    }

    public String getString() {
        return getText().toString();
    }

    public void setError(int error) {
        // Resolves the string and goes through setError(CharSequence), so the error listener still
        // fires.
        setError(getResources().getString(error));
    }

    public void setCompoundDrawableRight(int drawable) {
        // The int overload sets only the right drawable and clears the others. The Drawable
        // overload below keeps leftDrawable from the XML attributes.
        getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void setCompoundDrawableRight(Drawable drawable) {
        getEditText().setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, drawable, null);
    }

    public void setCompoundDrawableLeft(int drawable) {
        getEditText().setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setCompoundDrawableLeft(Drawable drawable) {
        getEditText().setCompoundDrawablesWithIntrinsicBounds(drawable, null, rightDrawable, null);
    }

    public void setCompoundDrawablePadding(int drawablePadding) {
        getEditText().setCompoundDrawablePadding(drawablePadding);
    }

    public Drawable getCompoundDrawableRight() {
        // getCompoundDrawables orders left, top, right, bottom, so index 2 is the right drawable.
        return getEditText().getCompoundDrawables()[2];
    }

    protected void setTextColor(int color) {
        editText.setTextColor(color);
    }

    private static int createViewId() {
        // generateViewId exists from API 17; earlier versions fall back to a fixed id.
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        }
        return 4312;
    }

    public interface ErrorChangedListener {
        void onErrorChanged(CharSequence charSequence);
    }
}
