/*
 * An email field built on ValidateEditText: it sets an email hint, an email keyboard type and a
 * 254-character cap, attaches a server-side EmailExistsChecker, and hands back its text trimmed.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.zenlafen.onBoarding.activity.setUp.SignUpActivity;
import com.zenlafen.onBoarding.validation.EmailExistsChecker;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ValidateEditText;

public class EmailEditText extends ValidateEditText {
    public EmailEditText(Context context) {
        super(context);
        setupEditText(context);
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditText(context);
    }

    private void setupEditText(Context context) {
        setHint(context.getString(R.string.your_email));
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setMaxLength(254);
        // The checker runs in SIGN_UP mode only when the given context is itself a SignUpActivity;
        // every other context gets SIGN_IN.
        if(context instanceof SignUpActivity) {
            setServerSideValidator(new EmailExistsChecker(this, EmailExistsChecker.Mode.SIGN_UP));
        } else {
            setServerSideValidator(new EmailExistsChecker(this, EmailExistsChecker.Mode.SIGN_IN));
        }
    }

    @Override
    public String getString() {
        return super.getString().trim();
    }

}
