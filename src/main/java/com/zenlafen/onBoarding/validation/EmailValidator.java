/*
 * Checks an email address locally against a regular expression and returns an error message, or
 * null when the address is valid.
 */
package com.zenlafen.onBoarding.validation;

import android.content.Context;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ClientSideValidator;

import java.util.regex.Pattern;

public class EmailValidator implements ClientSideValidator {

    /**
     * The domain needs no dot, so "a@b" passes, while "a@b." and "a@.b" fail because every dot
     * must sit between non-empty labels.
     */
    private Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9.!#$%&\u2019*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$");
    private Context context;

    public EmailValidator(Context context) {
        this.context = context;
    }

    private boolean isValidEmail(String email) {
        // Null and empty input are rejected before the pattern runs.
        if (email == null || email.isEmpty()) return false;
        return emailPattern.matcher(email).matches();
    }

    @Override
    public String validate(String text) {
        return isValidEmail(text) ? null : context.getString(R.string.invalid_email_address);
    }

}
