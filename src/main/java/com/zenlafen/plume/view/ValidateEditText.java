/*
 * Adds validation to FloatingEditText: a field is UNVALIDATED, VALID or INVALID, and the error
 * line shows the last failure. Losing focus runs validateInput, which checks the required rule,
 * then the client validator, then either starts the server validator or marks the field valid. A
 * server result comes back through handleApiResult. Every edit resets the state, and text, focus
 * and result changes are posted on the EventBus as events carrying this field.
 */
package com.zenlafen.plume.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

public class ValidateEditText extends FloatingEditText implements Validatable {
    private boolean required;
    private View.OnFocusChangeListener focusChangeListener;
    private ClientSideValidator clientSideValidator;
    private ServerSideValidator serverSideValidator;
    /**
     * Starts UNVALIDATED, where isValid and isInvalid are both false.
     */
    private ValidationState validationState = ValidationState.UNVALIDATED;

    /**
     * An empty field that is not required is left unchanged. A field handed to the server
     * validator stays UNVALIDATED until handleApiResult runs.
     */
    protected void validateInput() {
        if (isRequired() && isEmpty()) {
            setInvalid(getResources().getString(R.string.required));
        } else if (!isEmpty()) {
            String clientSideError = getClientSideError();
            if (clientSideError != null) {
                setInvalid(clientSideError);
            } else if (hasServerSideValidator()) {
                runServerValidation();
            } else {
                markValid();
            }
        }
    }

    /**
     * Called after every edit, so a verdict never outlives the text it was made for.
     */
    public void resetValidation() {
        this.validationState = ValidationState.UNVALIDATED;
        setError(null);
        setErrorEnabled(false);
    }

    public void markValid() {
        this.validationState = ValidationState.VALID;
        setError(null);
        setErrorEnabled(false);
    }

    @Override
    public void setInvalid(String str) {
        this.validationState = ValidationState.INVALID;
        setError(str);
    }

    @Override
    public boolean isValid() {
        return this.validationState == ValidationState.VALID;
    }

    @Override
    public boolean isInvalid() {
        return this.validationState == ValidationState.INVALID;
    }

    public void setClientSideValidator(ClientSideValidator clientSideValidator2) {
        this.clientSideValidator = clientSideValidator2;
    }

    public void setServerSideValidator(ServerSideValidator serverSideValidator2) {
        this.serverSideValidator = serverSideValidator2;
    }

    public boolean hasServerSideValidator() {
        return this.serverSideValidator != null;
    }

    @Override
    public String getClientSideError() {
        if (this.clientSideValidator != null) {
            return this.clientSideValidator.validate(getString());
        }
        return null;
    }

    public void runServerValidation() {
        if (this.serverSideValidator != null) {
            this.serverSideValidator.validate(getString());
        }
    }

    @Override
    public void cancelServerValidation() {
        if (this.serverSideValidator != null) {
            this.serverSideValidator.cancel();
        }
    }

    @Override
    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return this.required;
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(getText());
    }

    public void setupListeners() {
        addTextWatcher(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // charSequence is the whole new text and i2 the number of characters replaced. In a
            // required field, typing into empty text (i2 0, length 1) posts TextInsertedEvent, and
            // deleting the last character (i2 1, length 0) posts TextRemovedEvent. Typing into
            // non-empty text (i2 0, length 2) posts TextInsertedEvent again.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (ValidateEditText.this.isRequired()) {
                    int length = charSequence == null ? 0 : charSequence.length();
                    if (i2 == 0 && length > 0) {
                        EventBus.post(new TextInsertedEvent(ValidateEditText.this));
                    } else if (i2 > 0 && length == 0) {
                        EventBus.post(new TextRemovedEvent(ValidateEditText.this));
                    }
                }
                EventBus.post(new TextChangingEvent(ValidateEditText.this));
            }

            public void afterTextChanged(Editable editable) {
                // Any edit, including setText, drops the previous verdict and clears the error
                // before TextChangedEvent is posted.
                ValidateEditText.this.resetValidation();
                EventBus.post(new TextChangedEvent(ValidateEditText.this));
            }
        });
        // Goes through FloatingEditText onto the child EditText, so calling
        // setOnFocusChangeListener again later replaces this validating listener.
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                // Validation runs first, so the chained listener and FocusChangedEvent see the
                // state a synchronous check produced.
                if (!hasFocus) {
                    ValidateEditText.this.validateInput();
                }
                if (ValidateEditText.this.focusChangeListener != null) {
                    ValidateEditText.this.focusChangeListener.onFocusChange(view, hasFocus);
                }
                EventBus.post(new FocusChangedEvent(ValidateEditText.this));
            }
        });
    }

    public ValidateEditText(Context context) {
        super(context);
        // The superclass constructor has already built the child EditText, so the listeners can
        // attach here.
        setupListeners();
    }

    public ValidateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public void handleApiResult(String error, ApiError apiError) {
        // Both null means success, and an error string marks the field invalid. Otherwise the
        // ApiError message is only toasted and the state stays as it was. ValidationResultEvent is
        // posted in each case.
        if (error == null && apiError == null) {
            markValid();
        } else if (error != null) {
            setInvalid(error);
        } else {
            Toast.makeText(getContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
        }
        EventBus.post(new ValidationResultEvent(this));
    }

    private enum ValidationState {
        UNVALIDATED,
        VALID,
        INVALID
    }

    public static class TextRemovedEvent {
        public final ValidateEditText editText;

        public TextRemovedEvent(ValidateEditText editText2) {
            this.editText = editText2;
        }
    }

    public static class TextInsertedEvent {
        public final ValidateEditText editText;

        public TextInsertedEvent(ValidateEditText editText2) {
            this.editText = editText2;
        }
    }

    public static class TextChangingEvent {
        public final ValidateEditText editText;

        public TextChangingEvent(ValidateEditText editText2) {
            this.editText = editText2;
        }
    }

    public static class TextChangedEvent {
        public final ValidateEditText editText;

        public TextChangedEvent(ValidateEditText editText2) {
            this.editText = editText2;
        }
    }

    public static class ValidationResultEvent {
        public final ValidateEditText editText;

        public ValidationResultEvent(ValidateEditText editText2) {
            this.editText = editText2;
        }
    }

    public static class FocusChangedEvent {
        public final ValidateEditText editText;

        public FocusChangedEvent(ValidateEditText editText2) {
            this.editText = editText2;
        }
    }
}
