package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.view.ValidateEditText;

/**
 * A field for a custom name. The keyboard's done action commits the trimmed name by posting a
 * NameChangedEvent on the EventBus; an empty name is not posted.
 */
public class CustomNameEditText extends ValidateEditText {

    public CustomNameEditText(Context context) {
        super(context);
        setupEditText();
    }

    public CustomNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditText();
    }

    private void setupEditText() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String name = getString();
            if (!name.isEmpty()) {
                EventBus.post(new NameChangedEvent(name));
            }
            return true;
        });
    }

    /**
     * Drops the validation state and any error shown; the text itself is left to the caller.
     */
    public void reset() {
        resetValidation();
    }

    @Override
    public String getString() {
        return super.getString().trim();
    }

    public static class NameChangedEvent {
        public final String name;

        public NameChangedEvent(String name) {
            this.name = name;
        }
    }
}
