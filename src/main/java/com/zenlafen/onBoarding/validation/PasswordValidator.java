/*
 * Checks a password for a minimum length and for ASCII-only characters, returning the message of
 * the first rule that fails, or null.
 */
package com.zenlafen.onBoarding.validation;

import android.content.Context;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ClientSideValidator;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class PasswordValidator implements ClientSideValidator {

    private final Context context;
    private final int minLength;

    public PasswordValidator(Context context, int minLength) {
        this.context = context;
        this.minLength = minLength;
    }

    @Override
    public String validate(String password) {
        // Length counts UTF-16 chars. With a minLength of 6, "abc" fails here, and minLength is
        // filled into the message.
        if (password.length() < minLength) {
            return context.getString(R.string.six_characters_minimum, minLength);
        }

        // A new encoder is made per call because CharsetEncoder instances are not safe to share
        // between threads; "pässwort" passes the length rule but fails here.
        CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();
        if (!asciiEncoder.canEncode(password)) {
            return context.getString(R.string.ascii_only_password);
        }

        return null;
    }

}
